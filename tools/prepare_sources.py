#!/usr/bin/env python3
"""Build step run by Maven (generate-sources).

1. Unpacks each AAR that maven-dependency-plugin copied to <buildDir>/aars into <buildDir>/aar/<name>/
   and puts its classes.jar (and libs/*.jar) into the class output directory, so that javac, kotlinc
   and the tests see them (Maven puts no AAR on a class path). The JETIFY AARs are jetified first.
2. Links the sources that are built (src/main/java and stubs/java, less the exclude list) into
   <buildDir>/src, the source directory of the pom.

Usage: prepare_sources.py <buildDir> "<comma- or newline-separated globs to leave out>"
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SOURCE_ROOTS = [os.path.join(ROOT, "src", "main", "java"), os.path.join(ROOT, "stubs", "java")]
# AARs still built against android.support (scwang90 SmartRefreshLayout 2.1.0): jetified before unpacking.
JETIFY = ("refresh-",)


def jetify(build_dir, aar_dir, names):
    """Rewrites the JETIFY AARs to androidx with jetifier-processor (tools/Jetify.java, jars in <buildDir>/jetifier);
    returns {name: jetified path}."""
    jars = glob.glob(os.path.join(build_dir, "jetifier", "*.jar"))
    todo = [n for n in names if n.startswith(JETIFY)]
    if not jars or not todo:
        return {}
    out = os.path.join(build_dir, "aar-jetified")
    os.makedirs(out, exist_ok=True)
    done = {n: os.path.join(out, n) for n in todo}
    args = [a for n in todo for a in (os.path.join(aar_dir, n), done[n])]
    subprocess.check_call(["java", "-cp", os.pathsep.join(jars), os.path.join(ROOT, "tools", "Jetify.java")] + args)
    return done


def glob_to_regex(pattern):
    out = ""
    i = 0
    while i < len(pattern):
        if pattern.startswith("**/", i):
            out += "(?:.*/)?"
            i += 3
        elif pattern.startswith("**", i):
            out += ".*"
            i += 2
        elif pattern[i] == "*":
            out += "[^/]*"
            i += 1
        else:
            out += re.escape(pattern[i])
            i += 1
    return re.compile(out + "$")


def unpack_aars(build_dir):
    aar_dir = os.path.join(build_dir, "aars")
    unpacked = os.path.join(build_dir, "aar")
    classes = os.path.join(build_dir, "classes")
    os.makedirs(classes, exist_ok=True)
    stamp = os.path.join(unpacked, ".done")
    names = sorted(f for f in os.listdir(aar_dir) if f.endswith(".aar")) if os.path.isdir(aar_dir) else []
    key = "\n".join(names + (["jetified"] if glob.glob(os.path.join(build_dir, "jetifier", "*.jar")) else []))
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(classes):
        return
    shutil.rmtree(unpacked, ignore_errors=True)
    jetified = jetify(build_dir, aar_dir, names)
    for name in names:
        target = os.path.join(unpacked, name[:-4])
        with zipfile.ZipFile(jetified.get(name, os.path.join(aar_dir, name))) as z:
            z.extractall(target)
        jars = [os.path.join(target, "classes.jar")]
        libs = os.path.join(target, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith("/") or entry.startswith("META-INF/MANIFEST"):
                            continue
                        z.extract(entry, classes)
    with open(stamp, "w") as f:
        f.write(key)


def link_sources(build_dir, excludes):
    patterns = [glob_to_regex(p.strip()) for p in re.split(r"[,\n]", excludes) if p.strip()]
    src = os.path.join(build_dir, "src")
    shutil.rmtree(src, ignore_errors=True)
    for root in SOURCE_ROOTS:
        for dirpath, _, files in os.walk(root):
            for f in files:
                if not (f.endswith(".kt") or f.endswith(".java")):
                    continue
                path = os.path.join(dirpath, f)
                rel = os.path.relpath(path, root).replace(os.sep, "/")
                if any(p.match(rel) for p in patterns):
                    continue
                dest = os.path.join(src, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(path, dest)


def main():
    build_dir = os.path.abspath(sys.argv[1])
    excludes = sys.argv[2] if len(sys.argv) > 2 else ""
    unpack_aars(build_dir)
    link_sources(build_dir, excludes)


if __name__ == "__main__":
    main()
