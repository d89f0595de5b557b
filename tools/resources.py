#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), after prepare_sources.py.

1. Copies the res/ of each AAR unpacked in <buildDir>/aar into <buildDir>/aar-res/<name>, rewritten so that
   Debian's aapt 1 (API 29 platform) accepts it; translations are left out.
2. Packages src/main/res, src/main/assets and those copies with aapt into <buildDir>/resources.ap_ (the
   committed R.java of the app stays: res/values/public.xml pins its ids).
3. Writes the R class of each library (the symbols of its R.txt, with the ids of the table that aapt made) to
   <buildDir>/src/<package path>/R.java.
4. Writes <buildDir>/classes/com/android/tools/test_config.properties, from which Robolectric reads the
   resource apk, the manifest and the package.

Usage: resources.py <buildDir>
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_PACKAGE = "com.calnonex.ezmobile"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
APP_ASSETS = os.path.join(ROOT, "src", "main", "assets")
XML_DIRS = ("values", "layout", "color", "drawable", "xml", "anim", "animator", "interpolator", "menu",
            "transition", "navigation", "font")


def package_of(manifest):
    with open(manifest, encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def libraries(build_dir):
    """(name, aar dir, package) of each unpacked AAR, sorted by name."""
    base = os.path.join(build_dir, "aar")
    out = []
    for name in sorted(os.listdir(base)):
        d = os.path.join(base, name)
        if os.path.isfile(os.path.join(d, "AndroidManifest.xml")):
            out.append((name, d, package_of(os.path.join(d, "AndroidManifest.xml"))))
    return out


def skip_folder(folder):
    """Translations, and folders for API 30 and up (attributes the API 29 platform lacks)."""
    parts = folder.split("-")
    if len(parts) > 1 and (re.match(r"^[a-z]{2,3}$", parts[1]) and parts[1] != "car" or parts[1].startswith("b+")):
        return True
    return any(re.match(r"^v(\d+)$", p) and int(p[1:]) >= 30 for p in parts[1:])


def read_macros(libs):
    """material's <macro>s (aapt 1 has no such type), resolved so that they can be inlined."""
    macros = {}
    for _, d, _ in libs:
        values = os.path.join(d, "res", "values", "values.xml")
        if os.path.isfile(values):
            with open(values, encoding="utf-8") as f:
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                    macros[name] = value.strip()
    for _ in range(5):
        for name, value in macros.items():
            macros[name] = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], value)
    return macros


def rewrite_xml(text, folder, macros):
    kind = folder.split("-")[0]
    if "@macro/" in text:
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
    if kind == "values":
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        text = re.sub(r"<id name=", '<item type="id" name=', text)
        # attributes the API 29 platform does not define (their styleable entries get aliases, see write_r)
        text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
        # constraintlayout gives a format to platform attributes
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
        # a percentage is a fraction, not a dimension, for aapt 1
        text = re.sub(r'<dimen name="([^"]+)">(\d+(?:\.\d+)?%)</dimen>',
                      r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    elif kind in ("layout", "xml", "menu", "navigation"):
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_library_res(build_dir, libs):
    """Rewritten copies of the libraries' res/; returns the copies that hold resources."""
    macros = read_macros(libs)
    base = os.path.join(build_dir, "aar-res")
    shutil.rmtree(base, ignore_errors=True)
    out = []
    for name, d, _ in libs:
        res = os.path.join(d, "res")
        if not os.path.isdir(res):
            continue
        target = os.path.join(base, name)
        count = 0
        for folder in sorted(os.listdir(res)):
            src_dir = os.path.join(res, folder)
            if not os.path.isdir(src_dir) or skip_folder(folder):
                continue
            os.makedirs(os.path.join(target, folder), exist_ok=True)
            for f in sorted(os.listdir(src_dir)):
                src, dest = os.path.join(src_dir, f), os.path.join(target, folder, f)
                if f.endswith(".xml") and folder.split("-")[0] in XML_DIRS:
                    with open(src, encoding="utf-8") as fin:
                        text = rewrite_xml(fin.read(), folder, macros)
                    with open(dest, "w", encoding="utf-8") as fout:
                        fout.write(text)
                else:
                    shutil.copyfile(src, dest)
                count += 1
        if count:
            out.append(target)
    return out


def parse_symbols(path):
    """R.txt lines -> {(type, name): (java type, value)}."""
    symbols = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.strip().split(" ", 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, symbols, table, dest):
    """The library's R class: each symbol of its R.txt with the value aapt gave it."""
    classes = {}
    for (rtype, name), (jtype, _) in symbols.items():
        value = table.get((rtype, name))
        if value is None and rtype == "styleable" and name.endswith("_android_lStar"):
            # android:lStar was left out (API 31); the index of the library's own lStar attribute stands in
            value = table.get((rtype, name.replace("_android_lStar", "_lStar")))
        if value is None:
            # only in folders left out (API 30 and up), or from an older version of a dependency
            continue
        classes.setdefault(rtype, []).append("        public static %s %s = %s;" % (jtype, name, value[1]))
    lines = ["/* Written by tools/resources.py from the library's R.txt and the ids aapt gave. */",
             "package %s;" % package, "", "public final class R {"]
    for rtype in sorted(classes):
        lines += ["    public static final class %s {" % rtype] + sorted(classes[rtype]) + ["    }"]
    lines.append("}")
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    with open(dest, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def inputs_digest(libs):
    h = hashlib.sha256()
    h.update(open(os.path.abspath(__file__), "rb").read())
    h.update(repr([(n, p) for n, _, p in libs]).encode())
    for top in (APP_RES, APP_ASSETS, MANIFEST):
        paths = [top] if os.path.isfile(top) else sorted(
            os.path.join(dp, f) for dp, _, fs in os.walk(top) for f in fs)
        for p in paths:
            st = os.stat(p)
            h.update(("%s %d %d\n" % (p, st.st_size, st.st_mtime_ns)).encode())
    return h.hexdigest()


def main():
    build_dir = os.path.abspath(sys.argv[1])
    libs = libraries(build_dir)
    out = os.path.join(build_dir, "res-gen")
    apk = os.path.join(build_dir, "resources.ap_")
    stamp = os.path.join(out, ".stamp")
    digest = inputs_digest(libs)
    if not (os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(apk)):
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        lib_res = copy_library_res(build_dir, libs)
        cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "--min-sdk-version", "24",
               "-M", MANIFEST, "-S", APP_RES]
        for r in lib_res:
            cmd += ["-S", r]
        if os.path.isdir(APP_ASSETS):
            cmd += ["-A", APP_ASSETS]
        cmd += ["-I", FRAMEWORK, "-J", out, "--output-text-symbols", out, "-F", apk + ".tmp"]
        result = subprocess.run(cmd)
        if result.returncode != 0:
            sys.exit("resources.py: aapt failed (exit %d)" % result.returncode)
        os.replace(apk + ".tmp", apk)
        table = parse_symbols(os.path.join(out, "R.txt"))
        for name, d, package in libs:
            symbols_file = os.path.join(d, "R.txt")
            if package != APP_PACKAGE and os.path.isfile(symbols_file):
                symbols = parse_symbols(symbols_file)
                if symbols:
                    write_r(package, symbols, table, os.path.join(out, "lib", *package.split("."), "R.java"))
        with open(stamp, "w") as f:
            f.write(digest)
    # prepare_sources.py links <buildDir>/src afresh on each run: put the libraries' R classes back
    lib_r = os.path.join(out, "lib")
    for dirpath, _, files in os.walk(lib_r):
        for f in files:
            dest = os.path.join(build_dir, "src", os.path.relpath(os.path.join(dirpath, f), lib_r))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copyfile(os.path.join(dirpath, f), dest)
    config = os.path.join(build_dir, "classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (apk, MANIFEST, APP_PACKAGE))


if __name__ == "__main__":
    main()
