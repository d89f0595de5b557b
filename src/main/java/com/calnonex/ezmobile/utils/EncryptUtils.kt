/*
 * Encrypts and decrypts strings with AES-GCM under one 256-bit key per install. Each instance
 * reads the key when it is constructed, so DataStoreUtils.init must have run first, and all
 * instances share the same key.
 */
package com.calnonex.ezmobile.utils

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM for the values of encrypted fields. The key is made once on the device and kept in the
 * app's DataStore; the output is Base64 of IV + ciphertext. decryptAES throws on a value it did
 * not make.
 */
class EncryptUtils {
    private val key = SecretKeySpec(Base64.decode(loadKey(), Base64.NO_WRAP), "AES")

    fun encryptAES(plain: String): String {
        // Each call draws a fresh random IV, so encrypting the same text twice gives different
        // outputs.
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        // The layout is IV, then ciphertext, then the 16-byte tag. For example, "abc" gives 12 + 3
        // + 16 = 31 bytes, which is 44 Base64 characters.
        return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    fun decryptAES(cipherText: String): String {
        val data = Base64.decode(cipherText, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The first IV_SIZE bytes are the IV. doFinal checks the tag over the rest and throws
        // AEADBadTagException if any byte has changed.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, data, 0, IV_SIZE))
        return String(cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE), Charsets.UTF_8)
    }

    private companion object {
        const val KEY_NAME = "ENCRYPT_AES_KEY"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_BITS = 128

        @Synchronized
        fun loadKey(): String {
            return DataStoreUtils.readStringData(KEY_NAME).ifEmpty {
                val generator = KeyGenerator.getInstance("AES").apply { init(256) }
                Base64.encodeToString(generator.generateKey().encoded, Base64.NO_WRAP)
                    .also { DataStoreUtils.saveSyncStringData(KEY_NAME, it) }
            }
        }
    }
}
