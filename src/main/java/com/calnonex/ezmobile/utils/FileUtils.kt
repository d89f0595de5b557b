/*
 * Manages app-private storage under AppVariables.context's files directory: a FormUI folder for
 * form definitions and a Photo folder with one subfolder per inspection id. Deletion goes through
 * clearFolder and deleteAllFilesInFolder, which call each other to walk a tree depth-first,
 * emptying each directory before deleting it. Two savers decode Base64 text into a file, removing
 * any existing file first, and copyFile duplicates one file through NIO channels.
 */
package com.calnonex.ezmobile.utils

import android.util.Base64

import com.calnonex.ezmobile.AppVariables

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {
    fun getOutputFormUIFolder(): File {
        val folder = File(AppVariables.context?.filesDir, "FormUI")
        if (!folder.exists()) {
            // mkdir creates only this last level, so it relies on filesDir already existing.
            folder.mkdir()
        }
        return folder
    }

    fun deleteAll() {
        clearFolder(File(AppVariables.context?.filesDir, "FormUI"))
        clearFolder(File(AppVariables.context?.filesDir, "Photo"))
    }

    fun deleteJobPhotos(inspectionId: Int): Boolean {
        val folder = File(AppVariables.context?.filesDir, "Photo")
        if (!folder.exists())
            // A missing folder counts as already deleted, so the method reports success.
            return true

        val jobPhotoFolder = File(folder.absolutePath + "/" + inspectionId)
        if (!jobPhotoFolder.exists())
            return true

        // Only a thrown exception leads to false; a File.delete call that returns false inside
        // clearFolder does not change the result.
        try {
            clearFolder(jobPhotoFolder)
            return true
        }
        catch (e: Exception) {
            XLog.e(e.message)
            return false
        }
    }

    fun deleteAllFilesInFolder(folder: File) {
        if (folder.isDirectory) {
            val files = folder.listFiles()
            // listFiles returns null when the directory can't be read, and then nothing is
            // removed.
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        // Subdirectories recurse through clearFolder so they are emptied before
                        // their own delete, since File.delete fails on a non-empty directory.
                        clearFolder(file)
                    }
                    else {
                        file.delete()
                    }
                }
            }
        }
    }

    private fun clearFolder(folder: File) {
        deleteAllFilesInFolder(folder)
        folder.delete()
    }

    fun isFileExist(path: File, fileName: String): Boolean {
        val photoFilePath = "$path/$fileName"
        val file = File(photoFilePath)
        return file.exists()
    }

    fun copyFile(sourceFile: File, destinationFile: File): Boolean {
        try {
            // A missing source or a directory returns false before any destination file is opened
            // or created.
            if (!sourceFile.exists() || !sourceFile.isFile) {
                return false
            }

            // use closes both channels even when transferFrom throws; the copy starts at position
            // 0 and requests the whole input size.
            FileInputStream(sourceFile).channel.use { inputChannel ->
                FileOutputStream(destinationFile).channel.use { outputChannel ->
                    outputChannel.transferFrom(inputChannel, 0,
                        inputChannel.size()
                    )
                }
            }

            return true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    fun saveFile(filePath: String, fileContent: String) {
        val file = File(filePath)
        // The old file is removed before decoding, so if decoding fails nothing remains at
        // filePath.
        if (file.exists()) {
            file.delete()
        }

        var fileOutputStream: FileOutputStream? = null
        try {
            // Malformed input makes decode throw IllegalArgumentException, which the catch below
            // only logs.
            val fileByte = Base64.decode(fileContent, Base64.NO_WRAP)
            fileOutputStream = FileOutputStream(filePath)
            fileOutputStream.write(fileByte)
        }
        catch (e:Exception){
            XLog.e("save file failed: ${filePath}, ${e.message}")
        }
        finally {
            fileOutputStream?.close()
        }
    }

    @Throws(IOException::class)
    fun saveFormUIXML(fileName: String, fileContent: String) {
        val filePath = "${getOutputFormUIFolder()}/$fileName"
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
        var newFileContent = fileContent

        // Adjust the trailing characters of the encoded content before decoding
        if (newFileContent.endsWith("A")) {
            newFileContent = newFileContent.substring(0, newFileContent.length - 1)
            newFileContent = "${newFileContent}="
        }
        else if (newFileContent.endsWith("A=")) {
            newFileContent = newFileContent.substring(0, newFileContent.length - 2)
            newFileContent = "${newFileContent}=="
        }
        else if (newFileContent.endsWith("AA==")) {
            newFileContent = newFileContent.substring(0, newFileContent.length - 4)
        }

        var fileOutputStream: FileOutputStream? = null
        try {
            val fileByte = Base64.decode(newFileContent, Base64.DEFAULT)
            fileOutputStream = FileOutputStream(filePath)
            fileOutputStream.write(fileByte)
        }
        catch (e:Exception){
            // Decode and write errors stop here, so the declared IOException can only come from
            // close in the finally block.
            XLog.e("download form xml failed: ${fileName}")
        }
        finally {
            fileOutputStream?.close()
        }
    }
}
