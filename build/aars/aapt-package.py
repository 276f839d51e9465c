#!/usr/bin/env python3
"""Packages the SDK's resources together with the resources of the AARs it uses, and writes R.java for the SDK and
for each AAR's package whose classes read their R (AppCompat, Material, ConstraintLayout... read their own R at run time, and classes.jar holds
none). Debian's aapt (v1) and its framework-res (API 29) can't read the AARs' res as published, so a copy of each is
eased first: <macro> values put in place of their references, <id> tags as <item type="id">, fraction dimens as
<item type="dimen">, attributes of newer platforms (android:lStar, ConstraintLayout's second android:translationX/Y/Z)
dropped (lStar then put back into each R, with the platform's id), folders for API 30 and above left out, and layout ids that are used before they are declared declared.
  aapt-package.py AAR_DIR WORK_DIR GEN_DIR MANIFEST RES ASSETS FRAMEWORK_RES OUT_APK
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

aar_dir, work, gen, manifest, res, assets, framework, out = sys.argv[1:9]


def zlib_text(jar):
    """The class files of a jar, uncompressed and run together, to look for the R classes they read."""
    with zipfile.ZipFile(io.BytesIO(jar)) as j:
        return b''.join(j.read(n) for n in j.namelist() if n.endswith('.class'))


shutil.rmtree(work, ignore_errors=True)
packages, res_dirs = [], []
for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        members = [m for m in z.namelist() if m.startswith('res/') and not m.endswith('/')]
        if not members:
            continue
        z.extractall(os.path.join(work, name), members)
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        classes = z.read('classes.jar') if 'classes.jar' in z.namelist() else b''
        if (package.replace('.', '/') + '/R$').encode() in zlib_text(classes):
            packages.append(package)
    res_dirs.append(os.path.join(work, name, 'res'))

files = glob.glob(os.path.join(work, '*', 'res', '*', '*.xml'))
macros = {}
for f in files:
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[m.group(1)] = m.group(2).strip()


def resolve(text):
    return re.sub(r'@macro/(\w+)', lambda m: resolve(macros[m.group(1)]), text)


for d in glob.glob(os.path.join(work, '*', 'res', '*')):
    level = re.search(r'-v(\d+)$', d)
    if level and int(level.group(1)) >= 30:
        shutil.rmtree(d)
for f in glob.glob(os.path.join(work, '*', 'res', '*', '*.xml')):
    s = o = open(f, encoding='utf-8').read()
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
    s = re.sub(r'<attr name="android:lStar"\s*/>', '', s)
    s = re.sub(r'<attr format="dimension" name="android:translation[XYZ]"/>', '', s)
    s = resolve(s)
    if os.path.basename(os.path.dirname(f)).startswith('layout'):
        s = s.replace('"@id/', '"@+id/')
    if s != o:
        open(f, 'w', encoding='utf-8').write(s)

args = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', manifest, '-S', res]
for d in res_dirs:
    args += ['-S', d]
args += ['-A', assets, '--auto-add-overlay', '--extra-packages', ':'.join(packages), '-I', framework, '-F', out]
if subprocess.run(args).returncode:
    sys.exit(1)

# android:lStar (API 31) is put back into ColorStateListItem of each R, where androidx.core reads it
LSTAR = 0x01010647
for f in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
    s = open(f, encoding='utf-8').read()
    m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)\}', s)
    if not m or 'ColorStateListItem_android_lStar' in s:
        continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(2))]
    at = sum(1 for i in ids if i < LSTAR)
    ids.insert(at, LSTAR)
    s = s[:m.start(2)] + ' ' + ', '.join('0x%08x' % i for i in ids) + ' ' + s[m.end(2):]
    s = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);',
               lambda n: n.group(1) + str(int(n.group(2)) + (int(n.group(2)) >= at)) + ';', s)
    s = s.replace(m.group(1), 'public static final int ColorStateListItem_android_lStar = %d;\n        ' % at + m.group(1), 1)
    open(f, 'w', encoding='utf-8').write(s)
