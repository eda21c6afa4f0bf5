#!/usr/bin/env python3
"""Build step run by Maven in generate-sources, after the AARs are copied into target/aar.

Unpacks each AAR, puts its classes.jar into target/classes, links the app's res with every AAR's res through
Debian's aapt (v1, against Debian's framework-res.apk): R.java for com.tqkj.app.tv and each library
package, and target/resources.ap_; then writes Robolectric's test_config.properties.
aapt v1 rejects parts of newer library res, so a copy of it is rewritten first.
"""
import glob, os, re, shutil, subprocess, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
CLASSES = os.path.join(TARGET, 'classes')
LIBRES = os.path.join(TARGET, 'libres')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
APK = os.path.join(TARGET, 'resources.ap_')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
LSTAR = '0x0101055c'


def rewrite_res(src, dst, macros):
    for folder in sorted(os.listdir(src)):
        version = re.search(r'-v(\d+)(-|$)', folder)
        if version and int(version.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder))
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dst, folder, name)
            if not name.endswith('.xml'):
                shutil.copy(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            if folder.startswith('values'):
                text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
                text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
            elif folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            open(out, 'w', encoding='utf-8').write(text)


def styleable(match):
    seen = set()

    def attr(m):
        name = re.search(r'name="([^"]+)"', m.group(0)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        tag = m.group(0)
        return re.sub(r'\s+format="[^"]*"', '', tag) if name.startswith('android:') else tag
    return re.sub(r'<attr\b[^>]*?/>', attr, match.group(0))


def add_lstar(java):
    """androidx.core reads ColorStateListItem_android_lStar, which aapt v1 can't link: put it back."""
    text = open(java, encoding='utf-8').read()
    array = re.search(r'(int\[\] ColorStateListItem = \{)([^}]*)\}', text)
    if not array or LSTAR in array.group(2):
        return
    ids = [x.strip() for x in array.group(2).split(',') if x.strip()]
    at = sum(1 for x in ids if int(x, 16) < int(LSTAR, 16))
    ids.insert(at, LSTAR)
    text = text[:array.start(2)] + ' ' + ', '.join(ids) + ' ' + text[array.end(2):]

    def shift(m):
        index = int(m.group(2))
        return m.group(1) + str(index + 1 if index >= at else index) + ';'
    text = re.sub(r'(int ColorStateListItem_\w+\s*=\s*)(\d+);', shift, text)
    text = text.replace('int ColorStateListItem_android_alpha',
                        'int ColorStateListItem_android_lStar=%d;\n        public static final int ColorStateListItem_android_alpha' % at, 1)
    open(java, 'w', encoding='utf-8').write(text)


def stamp():
    """The newest change among the inputs, so that an unchanged build skips this step."""
    paths = [MANIFEST, os.path.join(BASE, 'pom.xml')] + glob.glob(os.path.join(TARGET, 'aar', '*.aar'))
    for folder in ('src/main/res', 'src/main/assets', 'stubs/assets'):
        for root, dirs, files in os.walk(os.path.join(BASE, folder)):
            paths += [root] + [os.path.join(root, name) for name in files]
    return str(max(os.path.getmtime(path) for path in paths))


def main():
    done = os.path.join(TARGET, 'resources.stamp')
    if os.path.exists(done) and os.path.exists(APK) and open(done).read() == stamp():
        return
    shutil.rmtree(LIBRES, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    aars = []
    for path in sorted(glob.glob(os.path.join(TARGET, 'aar', '*.aar'))):
        aars.append(os.path.join(TARGET, 'aar-unpacked', os.path.basename(path)[:-4]))
        shutil.rmtree(aars[-1], ignore_errors=True)
        zipfile.ZipFile(path).extractall(aars[-1])
    macros = {}
    for aar in aars:
        for values in glob.glob(os.path.join(aar, 'res', 'values*', '*.xml')):
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(values, encoding='utf-8').read()):
                macros[name] = value
    res, packages = [], []
    for aar in aars:
        jar = os.path.join(aar, 'classes.jar')
        if os.path.exists(jar):
            zipfile.ZipFile(jar).extractall(CLASSES)
        package = re.search(r'package="([^"]+)"', open(os.path.join(aar, 'AndroidManifest.xml')).read()).group(1)
        if os.path.isdir(os.path.join(aar, 'res')) and os.listdir(os.path.join(aar, 'res')):
            dst = os.path.join(LIBRES, os.path.basename(aar))
            rewrite_res(os.path.join(aar, 'res'), dst, macros)
            res.append(dst)
            packages.append(package)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK,
               '-S', os.path.join(BASE, 'src', 'main', 'res')]
    for dst in res:
        command += ['-S', dst]
    for assets in (os.path.join(BASE, 'src', 'main', 'assets'), os.path.join(BASE, 'stubs', 'assets')):
        if os.path.isdir(assets):
            command += ['-A', assets]
    command += ['--extra-packages', ':'.join(sorted(set(packages))), '-J', GEN, '-F', APK]
    subprocess.run(command, check=True)
    for java in glob.glob(os.path.join(GEN, '**', 'R.java'), recursive=True):
        add_lstar(java)
    config = os.path.join(CLASSES, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as out:
        out.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.tqkj.app.tv\n'
                  % (MANIFEST, APK))
    with open(done, 'w') as out:
        out.write(stamp())


if __name__ == '__main__':
    main()
