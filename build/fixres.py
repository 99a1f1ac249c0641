#!/usr/bin/env python3
"""Rewrites the unpacked AAR resources so that Debian's aapt (AAPT1, linked against the API 29
framework) reads them: <id> tags become <item type="id">, <macro>s are put in where they are
used, attributes that the framework lacks are dropped, repeats within a styleable go, and inline
<aapt:attr> resources go to files of their own (AAPT1 would name them only while it compiles the
XML, too late for the public ids that build/resids.py gives them)."""
import os, re, sys
import xml.etree.ElementTree as ET

NS = {'android': 'http://schemas.android.com/apk/res/android', 'app': 'http://schemas.android.com/apk/res-auto',
      'aapt': 'http://schemas.android.com/aapt', 'tools': 'http://schemas.android.com/tools'}

MISSING = ('lStar',)

def fix_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    for name in MISSING:
        text = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % name, '', text)
        text = re.sub(r'\s*<attr name="android:%s"\s*/>' % name, '', text)

    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"', line)
            if a and line.strip().endswith('/>'):
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)


def extract_inline(f):
    for prefix, uri in NS.items():
        ET.register_namespace(prefix, uri)
    tree = ET.parse(f)
    d, base = os.path.split(f[:-4])
    kind = os.path.basename(d).split('-')[0]
    out = {f: tree.getroot()}
    for parent in list(tree.iter()):
        for el in list(parent):
            if el.tag == '{%s}attr' % NS['aapt']:
                name = '%s_%d' % (base, len(out))
                prefix, _, attr = el.get('name').rpartition(':')
                parent.set('{%s}%s' % (NS[prefix], attr) if prefix else attr, '@%s/%s' % (kind, name))
                parent.remove(el)
                out[os.path.join(d, name + '.xml')] = el[0]
    for path, root in out.items():
        ET.ElementTree(root).write(path, 'utf-8', True)


def main(root):
    macros = {}
    for d, subdirs, _ in os.walk(root):
        for sub in list(subdirs):
            if re.search(r'-v(3\d|[4-9]\d)\b', sub):
                import shutil
                shutil.rmtree(os.path.join(d, sub))
                subdirs.remove(sub)
    files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
    for f in files:
        for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[name] = value.strip()
    for f in files:
        text = open(f, encoding='utf-8').read()
        new = text
        if '/values' in f:
            new = fix_values(new, macros)
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        if '/layout' in f:
            new = new.replace('"@id/', '"@+id/')
        for name in MISSING:
            new = re.sub(r'\s+android:%s="[^"]*"' % name, '', new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)
        if '/values' not in f and 'aapt:attr' in new:
            extract_inline(f)


if __name__ == '__main__':
    main(sys.argv[1])
