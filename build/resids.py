#!/usr/bin/env python3
"""Keeps the numeric resource ids that the code names. The code's ids put anim at type 0x01 and attr
at 0x04, but Debian's aapt (AAPT1) stops unless attr is type 0x01; so aapt is given the two swapped,
and its output is swapped back.
  resids.py copy SRC DST       copies the app's res/ to DST, the attr and anim public ids swapped
  resids.py public AP_ DST     gives every resource of a first aapt run's AP_ that no public id names
                               an id from entry 0x4000 of its type up (DST/values/public_rest.xml)
  resids.py swap AP_ GEN       swaps the two type bytes back in AP_ (resources.arsc and the compiled
                               XML) and in the R.java files under GEN"""
import os, re, shutil, struct, subprocess, sys, zipfile

# The type bytes that the code's literal ids give; other types take the bytes that none of them use.
LITERAL = {'anim': 1, 'array': 3, 'attr': 4, 'color': 6, 'dimen': 7, 'drawable': 8, 'font': 9, 'id': 10,
           'integer': 11, 'layout': 13, 'mipmap': 15, 'raw': 17, 'string': 18, 'style': 19}
FIRST_FREE_ENTRY = 0x4000


def sw(v):
    """0x7f01xxxx <-> 0x7f04xxxx."""
    return v ^ 0x50000 if v >> 24 == 0x7f and (v >> 16) & 0xff in (1, 4) else v


def sw_text(text):
    return re.sub(r'0x7f0([14])([0-9a-fA-F]{4})', lambda m: '0x7f0%s%s' % ('4' if m.group(1) == '1' else '1', m.group(2)), text)


def copy(src, dst):
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    for d in os.listdir(dst):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(dst, d)):
                p = os.path.join(dst, d, f)
                text = open(p, encoding='utf-8').read()
                new = re.sub(r'<public\b[^>]*>', lambda m: sw_text(m.group(0)), text)
                if new != text:
                    open(p, 'w', encoding='utf-8').write(new)


def public(ap, dst):
    dump = subprocess.run(['aapt', 'dump', 'resources', ap], capture_output=True, text=True, check=True).stdout
    res, taken = [], set()
    for rid, typ, name, flags in re.findall(r'spec resource 0x([0-9a-f]{8}) [^:]+:(\w+)/(\S+): flags=0x([0-9a-f]+)', dump):
        if int(flags, 16) & 0x40000000:
            taken.add((typ, int(rid, 16) & 0xffff))
        else:
            res.append((typ, name))
    types = sorted(set(t for t, _ in res) | set(t for t, _ in taken))
    free = (b for b in range(1, 256) if b not in LITERAL.values())
    byte = {t: LITERAL[t] if t in LITERAL else next(free) for t in types}
    byte['attr'], byte['anim'] = byte['anim'], byte['attr']  # as aapt is given them
    nxt = {t: FIRST_FREE_ENTRY for t in types}
    out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by build/resids.py -->', '<resources>']
    for typ, name in sorted(res):
        while (typ, nxt[typ]) in taken:
            nxt[typ] += 1
        if typ == 'id':  # ids that only layouts make come too late for a public id otherwise
            out.append('    <item type="id" name="%s"/>' % name)
        out.append('    <public type="%s" name="%s" id="0x7f%02x%04x"/>' % (typ, name, byte[typ], nxt[typ]))
        nxt[typ] += 1
    out.append('</resources>\n')
    os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
    open(os.path.join(dst, 'values', 'public_rest.xml'), 'w', encoding='utf-8').write('\n'.join(out))


def sw_at(b, off):
    struct.pack_into('<I', b, off, sw(struct.unpack_from('<I', b, off)[0]))


def sw_value(b, off):
    """A Res_value at off: references and attribute references (dynamic ones too)."""
    if b[off + 3] in (1, 2, 7, 8):
        sw_at(b, off + 4)


def chunks(b, start, end):
    while start < end:
        typ, hsize, size = struct.unpack_from('<HHI', b, start)
        yield start, typ, hsize, size
        start += size


def sw_arsc(b):
    _, hsize, size = struct.unpack_from('<HHI', b, 0)
    for pkg, typ, phsize, psize in chunks(b, hsize, size):
        if typ != 0x200:
            continue
        pool = pkg + struct.unpack_from('<I', b, pkg + 268)[0]
        count, _, flags, strings = struct.unpack_from('<IIII', b, pool + 8)
        names = []
        for i in range(count):
            o = pool + strings + struct.unpack_from('<I', b, pool + 28 + 4 * i)[0]
            names.append(b[o + 2:o + 2 + b[o]].decode() if flags & 0x100
                         else b[o + 2:o + 2 + 2 * b[o]].decode('utf-16-le'))
        a, n = pool + 28 + 4 * names.index('attr'), pool + 28 + 4 * names.index('anim')
        b[a:a + 4], b[n:n + 4] = b[n:n + 4], b[a:a + 4]
        for c, typ, chsize, csize in chunks(b, pkg + phsize, pkg + psize):
            if typ in (0x201, 0x202) and b[c + 8] in (1, 4):
                b[c + 8] ^= 5
            if typ != 0x201:
                continue
            count, entries = struct.unpack_from('<II', b, c + 12)
            for off in struct.unpack_from('<%dI' % count, b, c + chsize):
                if off == 0xffffffff:
                    continue
                e = c + entries + off
                esize, eflags = struct.unpack_from('<HH', b, e)
                if eflags & 1:
                    sw_at(b, e + 8)
                    for i in range(struct.unpack_from('<I', b, e + 12)[0]):
                        sw_at(b, e + esize + 12 * i)
                        sw_value(b, e + esize + 12 * i + 4)
                else:
                    sw_value(b, e + esize)


def sw_xml(b):
    for c, typ, hsize, size in chunks(b, 8, len(b)):
        if typ == 0x180:
            for o in range(c + hsize, c + size, 4):
                sw_at(b, o)
        elif typ == 0x102:
            start, asize, acount = struct.unpack_from('<HHH', b, c + hsize + 8)
            for i in range(acount):
                sw_value(b, c + hsize + start + asize * i + 12)
        elif typ == 0x104:
            sw_value(b, c + hsize + 4)


def swap(ap, gen):
    tmp = ap + '.tmp'
    with zipfile.ZipFile(ap) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            b = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                sw_arsc(b)
            elif b[:4] == b'\x03\x00\x08\x00':
                sw_xml(b)
            zout.writestr(info, bytes(b))
    os.replace(tmp, ap)
    for d, _, fs in os.walk(gen):
        for f in fs:
            p = os.path.join(d, f)
            text = open(p, encoding='utf-8').read()
            open(p, 'w', encoding='utf-8').write(sw_text(text))


if __name__ == '__main__':
    {'copy': copy, 'public': public, 'swap': swap}[sys.argv[1]](*sys.argv[2:])
