#!/usr/bin/env python3
"""Build step after aapt: swaps resource type ids 0x01 and 0x02 of the app package (0x7f).

aapt v1 always gives type `attr` the id 0x01, but the given R class com.cylalix.hftsdk.R numbers its anim resources with type
0x01 (e.g. 0x7f010054). public.xml pins anim at 0x02 with the same entry numbers; this script then swaps the two type ids
everywhere they occur: the resource table (type ids, type names, references, style/attr bag keys), every compiled XML file in
the package, and the generated R.java files.

usage: swap-type-ids.py <resources.ap_> <generated R source folder>
"""
import os
import re
import struct
import sys
import zipfile

PKG = 0x7f
A, B = 0x01, 0x02
REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(value):
    if value >> 24 == PKG and (value >> 16) & 0xff in (A, B):
        t = B if (value >> 16) & 0xff == A else A
        return (value & 0xff00ffff) | (t << 16)
    return value


def patch_u32(buf, off):
    value = struct.unpack_from('<I', buf, off)[0]
    struct.pack_into('<I', buf, off, swap_id(value))


def patch_value(buf, off):
    # Res_value: uint16 size, uint8 res0, uint8 dataType, uint32 data
    if buf[off + 3] in REFERENCE_TYPES:
        patch_u32(buf, off + 4)


def patch_type_chunk(buf, start, header_size):
    entry_count, entries_start = struct.unpack_from('<II', buf, start + 12)
    offsets = start + header_size
    for i in range(entry_count):
        rel = struct.unpack_from('<I', buf, offsets + 4 * i)[0]
        if rel == 0xffffffff:
            continue
        entry = start + entries_start + rel
        size, flags = struct.unpack_from('<HH', buf, entry)
        if flags & 0x0001:  # complex: ResTable_map_entry
            patch_u32(buf, entry + 8)  # parent
            count = struct.unpack_from('<I', buf, entry + 12)[0]
            item = entry + size
            for _ in range(count):
                patch_u32(buf, item)  # name (the attribute id)
                patch_value(buf, item + 4)
                item += 12
        else:
            patch_value(buf, entry + size)


def patch_table(data):
    buf = bytearray(data)
    table_header = struct.unpack_from('<H', buf, 2)[0]
    pos = table_header
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:  # package
            pkg_id = struct.unpack_from('<I', buf, pos + 8)[0]
            type_strings = struct.unpack_from('<I', buf, pos + 268)[0]
            if pkg_id == PKG:
                pool = pos + type_strings
                names_offsets = pool + struct.unpack_from('<H', buf, pool + 2)[0]
                first, second = struct.unpack_from('<II', buf, names_offsets)
                struct.pack_into('<II', buf, names_offsets, second, first)
            inner = pos + hsize
            while inner < pos + csize:
                itype, ihsize, isize = struct.unpack_from('<HHI', buf, inner)
                if pkg_id == PKG and itype in (0x0201, 0x0202) and buf[inner + 8] in (A, B):
                    buf[inner + 8] = B if buf[inner + 8] == A else A
                if itype == 0x0201:
                    patch_type_chunk(buf, inner, ihsize)
                inner += isize
        pos += csize
    return bytes(buf)


def patch_xml(data):
    buf = bytearray(data)
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:  # resource map
            for off in range(pos + hsize, pos + csize, 4):
                patch_u32(buf, off)
        elif ctype == 0x0102:  # start element
            ext = pos + hsize
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(attr_count):
                patch_value(buf, ext + attr_start + i * attr_size + 12)
        elif ctype == 0x0104:  # CDATA
            patch_value(buf, pos + hsize + 4)
        pos += csize
    return bytes(buf)


def type_names(table):
    """The app package's first two type names, to tell whether anim sits at 0x02."""
    pos = struct.unpack_from('<H', table, 2)[0]
    while pos < len(table):
        ctype, hsize, csize = struct.unpack_from('<HHI', table, pos)
        if ctype == 0x0200 and struct.unpack_from('<I', table, pos + 8)[0] == PKG:
            pool = pos + struct.unpack_from('<I', table, pos + 268)[0]
            phsize = struct.unpack_from('<H', table, pool + 2)[0]
            flags, strings_start = struct.unpack_from('<II', table, pool + 16)
            names = []
            for i in range(2):
                off = pool + strings_start + struct.unpack_from('<I', table, pool + phsize + 4 * i)[0]
                if flags & 0x100:  # UTF-8: the length in characters, then in bytes, then the bytes
                    off += 2 if table[off] & 0x80 else 1
                    n = ((table[off] & 0x7f) << 8 | table[off + 1]) if table[off] & 0x80 else table[off]
                    off += 2 if table[off] & 0x80 else 1
                    names.append(table[off:off + n].decode())
                else:
                    n = struct.unpack_from('<H', table, off)[0]
                    names.append(table[off + 2:off + 2 + 2 * n].decode('utf-16le'))
            return names
        pos += csize
    return []


def main(apk, rdir):
    with zipfile.ZipFile(apk) as z:
        infos = z.infolist()
        contents = {i.filename: z.read(i.filename) for i in infos}
    if type_names(contents['resources.arsc']) != ['attr', 'anim']:
        return
    contents['resources.arsc'] = patch_table(contents['resources.arsc'])
    for name, data in contents.items():
        if name.endswith('.xml') and data[:2] == b'\x03\x00':
            contents[name] = patch_xml(data)
    tmp = apk + '.tmp'
    with zipfile.ZipFile(tmp, 'w') as z:
        for info in infos:
            z.writestr(info, contents[info.filename], compress_type=info.compress_type)
    os.replace(tmp, apk)
    pattern = re.compile(r'0x7f0([12])([0-9a-f]{4})')
    for root, _, files in os.walk(rdir):
        for f in files:
            if f == 'R.java':
                path = os.path.join(root, f)
                with open(path) as fh:
                    text = fh.read()
                text = pattern.sub(lambda m: '0x7f0%s%s' % ('2' if m.group(1) == '1' else '1', m.group(2)), text)
                with open(path, 'w') as fh:
                    fh.write(text)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
