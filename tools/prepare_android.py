#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): what the Android Gradle plugin would do for us.

1. Unpacks each AAR of target/aars: its classes go into target/classes, its resources into
   target/aar-res/<aar>/res, rewritten so that Debian's aapt (Android 10) reads them.
2. Runs aapt on src/main/res and the AAR resources, with the assets of src/main/assets:
   target/resources.ap_ and the R classes of the app's packages (those that have an R.java in the
   first commit) and of every AAR; compiles them into target/classes.
3. Copies src/main/java into target/build-src, less build-excludes.txt (the files not yet in the
   build) and less the given R.java files (aapt makes those classes); likewise src/test/java into
   target/test-src, so that a test leaves the build with the code it tests. Extra folders named in
   the second argument (comma-separated) are taken in although the list excludes them.

Usage: prepare_android.py BUILD_DIR [PART,...]
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
ASSETS = os.path.join(ROOT, 'src/main/assets')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
GIVEN_R = re.compile(r'(^|/)R(\.\d+)?\.java$')
# Packages whose R class the code imports though the first commit holds no R.java for them.
MORE_R_PACKAGES = {'com.taltato.user', 'com.taltato.smart.tws', 'com.taltato.smart.base', 'com.taltato.smart.index',
                   'com.taltato.news_service'}


def newest(paths):
    t = 0
    for p in paths:
        for dirpath, _, files in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            for f in files:
                t = max(t, os.path.getmtime(os.path.join(dirpath, f)))
    return t


def rewrite_values(text, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<macro\s+name="[^"]+">[^<]*</macro>', '', text)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\s[^>]*name="([^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return '\n'.join(out)
    text = re.sub(r'<declare-styleable[\s\S]*?</declare-styleable>', styleable, text)
    return text


def rewrite(path, macros, layout):
    with open(path, encoding='utf-8', errors='replace') as f:
        text = f.read()
    orig = text
    if '/values' in path:
        text = rewrite_values(text, macros)
    text = '\n'.join(l for l in text.split('\n') if 'android:lStar' not in l)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    if layout:
        text = text.replace('"@id/', '"@+id/')
    if text != orig:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)


def unpack_aars(build):
    aars = sorted(glob.glob(os.path.join(build, 'aars', '*.aar')))
    stamp = os.path.join(build, 'aar-res', '.stamp')
    names = '\n'.join(['kotlin_module', 'android:lStar'] + [os.path.basename(a) for a in aars])
    if os.path.exists(stamp) and open(stamp).read() == names:
        return False
    shutil.rmtree(os.path.join(build, 'aar-res'), ignore_errors=True)
    classes = os.path.join(build, 'classes')
    os.makedirs(classes, exist_ok=True)
    macros = {}
    for aar in aars:
        base = os.path.basename(aar)[:-4]
        out = os.path.join(build, 'aar-res', base)
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith('res/') and not n.endswith('/'):
                    q = re.match(r'res/[a-z]+-.*v(\d+)(-|/)', n)
                    if q and int(q.group(1)) >= 30:
                        continue
                    z.extract(n, out)
                elif n == 'AndroidManifest.xml':
                    z.extract(n, out)
                elif n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    jar = os.path.join(out, n.replace('/', '_'))
                    z.extract(n, out)
                    os.rename(os.path.join(out, n), jar)
                    with zipfile.ZipFile(jar) as j:
                        for c in j.namelist():
                            if (c.endswith('.class') and not c.endswith('module-info.class')) or c.endswith('.kotlin_module'):
                                j.extract(c, classes)
        for v in glob.glob(os.path.join(out, 'res', 'values*', '*.xml')):
            for m in re.finditer(r'<macro\s+name="([^"]+)">([^<]*)</macro>', open(v, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
    for aar in aars:
        out = os.path.join(build, 'aar-res', os.path.basename(aar)[:-4], 'res')
        for path in glob.glob(os.path.join(out, '*', '*.xml')):
            rewrite(path, macros, '/layout' in path)
    with open(stamp, 'w') as f:
        f.write(names)
    return True


def app_packages():
    pkgs = set(MORE_R_PACKAGES)
    for dirpath, _, files in os.walk(SRC):
        for f in files:
            if GIVEN_R.search(f):
                pkgs.add(os.path.relpath(dirpath, SRC).replace(os.sep, '.'))
    return pkgs


def run_aapt(build, forced):
    ap = os.path.join(build, 'resources.ap_')
    if not forced and os.path.exists(ap) and os.path.getmtime(ap) >= newest([RES, ASSETS, MANIFEST]):
        return
    res_dirs, pkgs = [], app_packages()
    for d in sorted(glob.glob(os.path.join(build, 'aar-res', '*'))):
        if os.path.isdir(os.path.join(d, 'res')):
            res_dirs.append(os.path.join(d, 'res'))
        m = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(m):
            p = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
            if p:
                pkgs.add(p.group(1))
    rdir = os.path.join(build, 'generated-sources', 'r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK,
           '-J', rdir, '-F', ap, '--extra-packages', ':'.join(sorted(pkgs))]
    for d in ([RES] if os.path.isdir(RES) else []) + res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        if os.path.exists(ap):
            os.remove(ap)
        sys.exit('aapt failed')
    sources = glob.glob(os.path.join(rdir, '**', '*.java'), recursive=True)
    # aapt v1 cannot compile android:lStar (API 31), so ColorStateListItem has only the library's lStar;
    # androidx.core's colour inflater also reads ColorStateListItem_android_lStar: give it the same index.
    for path in sources:
        text = open(path, encoding='utf-8').read()
        m = re.search(r'public static final int ColorStateListItem_lStar = (\d+);', text)
        if m and 'ColorStateListItem_android_lStar' not in text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text.replace(m.group(0), m.group(0) + ' public static final int ColorStateListItem_android_lStar = '
                                     + m.group(1) + ';'))
    subprocess.run(['javac', '-J-Xmx2g', '-nowarn', '-d', os.path.join(build, 'classes')] + sources, check=True)


def copy_sources(src, dest, parts):
    excludes = []
    with open(os.environ.get('BUILD_EXCLUDES', os.path.join(ROOT, 'build-excludes.txt'))) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                excludes.append(line)
    wanted = set()
    for dirpath, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), src).replace(os.sep, '/')
            if GIVEN_R.search(rel):
                continue
            inpart = any(rel.startswith(p) for p in parts)
            if not inpart and any(rel == e or rel.startswith(e.rstrip('/') + '/') for e in excludes):
                continue
            wanted.add(rel)
            target = os.path.join(dest, rel)
            if not os.path.exists(target) or os.path.getmtime(target) != os.path.getmtime(os.path.join(dirpath, f)):
                os.makedirs(os.path.dirname(target), exist_ok=True)
                shutil.copy2(os.path.join(dirpath, f), target)
    for dirpath, _, files in os.walk(dest):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), dest).replace(os.sep, '/')
            if rel not in wanted:
                os.remove(os.path.join(dirpath, f))


def main():
    build = os.path.abspath(sys.argv[1])
    parts = [p.strip() for p in (sys.argv[2] if len(sys.argv) > 2 else '').split(',') if p.strip()]
    forced = unpack_aars(build)
    run_aapt(build, forced)
    copy_sources(SRC, os.path.join(build, 'build-src'), parts)
    copy_sources(os.path.join(ROOT, 'src/test/java'), os.path.join(build, 'test-src'), parts)


if __name__ == '__main__':
    main()
