#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unzips each AAR that dependency:copy-dependencies put in target/aars, and its classes.jar
   (and libs/*.jar) into target/classes, which is on the kotlinc, javac and surefire classpaths.
2. Stages each AAR's res/ so that Debian's aapt v1 reads it (see fix_values / stage_res).
3. Pins the app's resource ids to the committed R.java (values/public.xml made here), runs
   `aapt package` over the app's res/ and every library's, and fails when a resource that
   res/ holds gets an id other than the committed one.
4. Writes an R class per library package (its R.txt symbols, ids from the merged table) to
   target/generated-sources/library-r, and Robolectric's test_config.properties.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PKG = 'com.example.naturepalestinesociety'
APP_R = os.path.join(ROOT, 'src/main/java', *APP_PKG.split('.'), 'R.java')
VALUE_TYPES = {'string', 'color', 'dimen', 'style', 'array', 'string-array', 'integer-array',
               'bool', 'integer', 'plurals', 'attr'}


def run(cmd, **kw):
    p = subprocess.run(cmd, capture_output=True, text=True, **kw)
    out = '\n'.join(l for l in (p.stdout + p.stderr).splitlines()
                    if 'entry count inconsistent' not in l and 'beyond type entryCount' not in l)
    if p.returncode != 0:
        sys.exit(f'failed ({p.returncode}): {" ".join(cmd)}\n{out}')
    return out


def unzip_aars():
    libs = []
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(T, 'aar', name)
        if not os.path.isdir(d) or os.path.getmtime(d) < os.path.getmtime(aar):
            shutil.rmtree(d, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(d)
            for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
                if os.path.exists(jar):
                    zipfile.ZipFile(jar).extractall(classes)
        m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read())
        libs.append((name, d, m.group(1)))
    # AARs that only the tests use (Robolectric's androidx.test): classes only.
    for aar in glob.glob(os.path.join(T, 'test-aars', '*.aar')):
        if os.path.exists(os.path.join(T, 'aars', os.path.basename(aar))):
            continue
        with zipfile.ZipFile(aar) as z:
            with z.open('classes.jar') as jar:
                zipfile.ZipFile(io.BytesIO(jar.read())).extractall(os.path.join(T, 'test-classes'))
    return libs


def fix_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if a:
                if a.group(1) in seen and line.strip().endswith('/>'):
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
            lines.append(line)
        return '\n'.join(lines)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def stage_res(src, dst):
    """Copies a library's res/ into dst in a form that aapt v1 accepts."""
    shutil.rmtree(dst, ignore_errors=True)
    macros, files = {}, []
    for dirpath, _, names in os.walk(src):
        q = os.path.basename(dirpath)
        v = re.search(r'-v(\d+)(-|$)', q)
        if v and int(v.group(1)) >= 30:
            continue
        for n in names:
            files.append((q, os.path.join(dirpath, n)))
            if q.startswith('values') and n.endswith('.xml'):
                for k, val in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(os.path.join(dirpath, n), encoding='utf-8').read(), re.S):
                    macros[k] = val.strip()
    ids = set()
    for q, f in files:
        out = os.path.join(dst, q, os.path.basename(f))
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if not f.endswith('.xml'):
            shutil.copy(f, out)
            continue
        text = open(f, encoding='utf-8').read()
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
        if q.startswith('values'):
            text = fix_values(text, macros)
        ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', text))
        open(out, 'w', encoding='utf-8').write(text)
    if ids:
        os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
        open(os.path.join(dst, 'values', 'zz_predeclared_ids.xml'), 'w').write(
            '<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')


def stage_navigation(res):
    """aapt v1 knows no navigation type: each graph goes to xml/ and an alias item names it."""
    nav = os.path.join(res, 'navigation')
    if not os.path.isdir(nav):
        return
    os.makedirs(os.path.join(res, 'xml'), exist_ok=True)
    items = []
    for n in sorted(os.listdir(nav)):
        shutil.move(os.path.join(nav, n), os.path.join(res, 'xml', n))
        items.append(f'  <item type="navigation" name="{n[:-4]}">@xml/{n[:-4]}</item>')
    os.rmdir(nav)
    open(os.path.join(res, 'values', 'navigation_aliases.xml'), 'w').write(
        '<resources>\n' + '\n'.join(items) + '\n</resources>\n')


def committed_ids():
    ids, cls = {}, None
    for line in open(APP_R, encoding='utf-8'):
        m = re.search(r'class (\w+) \{', line)
        if m:
            cls = m.group(1)
        m = re.search(r'int (\w+) = (0x[0-9a-f]+);', line)
        if m and cls != 'R':
            ids[(cls, m.group(1))] = int(m.group(2), 16)
    return ids


XML_NAMES = {}  # R field name -> name in the XML, where they differ (styles with dots)


def app_resources(res):
    """The (type, name) pairs that the app's res/ really holds."""
    held = set()
    for dirpath, _, names in os.walk(res):
        t = os.path.basename(dirpath).split('-')[0]
        for n in names:
            f = os.path.join(dirpath, n)
            text = open(f, encoding='utf-8', errors='replace').read() if n.endswith('.xml') else ''
            held.update(('id', i) for i in re.findall(r'@\+id/([A-Za-z0-9_]+)', text))
            if t == 'values':
                for tag, name in re.findall(r'<([a-z-]+) name="([^"]+)"', text):
                    if tag == 'item':
                        continue
                    tag = 'array' if tag.endswith('array') else tag
                    if tag in VALUE_TYPES:
                        held.add((tag, name.replace('.', '_')))
                        XML_NAMES[(tag, name.replace('.', '_'))] = name
                held.update(re.findall(r'<item type="(\w+)" name="([^"]+)"', text))
            else:
                held.add((t, n.split('.')[0]))
    return held


def pins(held, committed):
    out, ids = ['<resources>'], []
    for (t, n), v in sorted(committed.items(), key=lambda x: x[1]):
        if (t, n) in held:
            out.append(f'  <public type="{t}" name="{XML_NAMES.get((t, n), n)}" id="0x{v:08x}"/>')
            if t == 'id':
                ids.append(f'  <item type="id" name="{n}"/>')
    return '\n'.join(out + ids + ['</resources>', ''])


def framework_extension():
    d = os.path.join(T, 'fwext')
    os.makedirs(os.path.join(d, 'res/values'), exist_ok=True)
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(d, 'res/values/attrs.xml'), 'w').write(
        '<resources>\n  <attr name="lStar" format="float"/>\n'
        '  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    apk = os.path.join(d, 'fwext.apk')
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
         '-S', os.path.join(d, 'res'), '-I', FRAMEWORK, '-F', apk])
    return apk


def library_r(libs, merged):
    out_dir = os.path.join(T, 'generated-sources', 'library-r')
    shutil.rmtree(out_dir, ignore_errors=True)
    done = set()
    for name, d, pkg in libs:
        rtxt = os.path.join(d, 'R.txt')
        if pkg in done or pkg == APP_PKG or not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        done.add(pkg)
        types = {}
        for line in open(rtxt):
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) < 4:
                continue
            kind, t, n = parts[:3]
            value = merged.get((kind, t, n), '{ }' if kind == 'int[]' else '0')
            types.setdefault(t, []).append(f'public static {kind} {n} = {value};')
        path = os.path.join(out_dir, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        body = ''.join(f'  public static final class {t} {{\n' + ''.join(f'    {l}\n' for l in ls) + '  }\n'
                       for t, ls in types.items())
        open(path, 'w').write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')


def merged_table(rtxt):
    """aapt's text symbols: (kind, type, name) -> value as written ('0x7f..', '3' or '{ .. }')."""
    table = {}
    for line in open(rtxt):
        kind, t, n, v = line.rstrip('\n').split(' ', 3)
        table[(kind, t, n)] = v
    return table


def main():
    libs = unzip_aars()
    stage = os.path.join(T, 'stage')
    res_dirs = []
    # The app first (first -S wins), then material and appcompat, then the others.
    order = sorted(libs, key=lambda l: (0 if l[2] == 'com.google.android.material' else
                                        1 if l[2] == 'androidx.appcompat' else 2, l[0]))
    for name, d, pkg in order:
        if os.path.isdir(os.path.join(d, 'res')):
            stage_res(os.path.join(d, 'res'), os.path.join(stage, name))
            if os.path.isdir(os.path.join(stage, name)):
                res_dirs.append(os.path.join(stage, name))
    app_res = os.path.join(ROOT, 'src/main/res')
    committed = committed_ids()
    held = app_resources(app_res)
    staged_app = os.path.join(stage, '_app')
    shutil.rmtree(staged_app, ignore_errors=True)
    shutil.copytree(app_res, staged_app)
    stage_navigation(staged_app)
    open(os.path.join(staged_app, 'values', 'public.xml'), 'w').write(pins(held, committed))
    gen, sym = os.path.join(T, 'aapt-gen'), os.path.join(T, 'aapt-symbols')
    for p in (gen, sym):
        shutil.rmtree(p, ignore_errors=True)
        os.makedirs(p)
    apk = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-S', staged_app]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-I', framework_extension(), '-J', gen, '--output-text-symbols', sym, '-F', apk]
    run(cmd)
    merged = merged_table(os.path.join(sym, 'R.txt'))
    wrong = [f'R.{t}.{n}: committed 0x{committed[(t, n)]:08x}, built {merged.get(("int", t, n))}'
             for (t, n) in sorted(held) if (t, n) in committed
             and int(merged.get(('int', t, n), '-1'), 0) != committed[(t, n)]]
    if wrong:
        sys.exit('resource ids differ from the committed R.java:\n' + '\n'.join(wrong))
    library_r(libs, merged)
    cfg = os.path.join(T, 'test-config', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    open(os.path.join(cfg, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={os.path.join(ROOT, "src/main/AndroidManifest.xml")}\n'
        f'android_resource_apk={apk}\nandroid_custom_package={APP_PKG}\n')


if __name__ == '__main__':
    main()
