#!/usr/bin/env python3
"""Writes public.xml pins for the resources that the first commit's R tables name and res/ defines.

usage: pin-resource-ids.py <src/main/java> <R.txt of a first aapt pass>
The tables (R.java, R$<type>.java in any package) hold the ids the compiled code was built with;
raw numbers in the code rely on them. Names that res/ does not define are left out, as are
pins that would give one id to two names (the first, in table order, keeps it).
"""
import os
import re
import sys

src, symbols = sys.argv[1], sys.argv[2]
field = re.compile(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')
nested = re.compile(r'class (\w+)\s*\{')

tables = {}
for root, _, files in os.walk(src):
    for f in sorted(files):
        m = re.fullmatch(r'R(?:\$(\w+))?\.java', f)
        if not m:
            continue
        rtype = m.group(1)
        for line in open(os.path.join(root, f), encoding='utf-8'):
            n = nested.search(line)
            if n and n.group(1) != 'R':
                rtype = n.group(1)
            fm = field.search(line)
            if fm and rtype:
                tables.setdefault((rtype, fm.group(1)), int(fm.group(2), 0))

defined = set()
for line in open(symbols):
    parts = line.split()
    if len(parts) == 4 and parts[0] == 'int' and parts[1] != 'styleable':
        defined.add((parts[1], parts[2]))

taken = {}
out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
for (rtype, name), rid in sorted(tables.items(), key=lambda kv: kv[1]):
    if (rtype, name) not in defined:
        continue
    if rid in taken:
        print('pin-resource-ids: 0x%08x kept for %s, not given to %s/%s' % (rid, taken[rid], rtype, name),
              file=sys.stderr)
        continue
    taken[rid] = rtype + '/' + name
    if rtype == 'id':  # an id made by @+id in a layout is not yet defined when aapt reads the pins
        out.append('  <item type="id" name="%s"/>' % name)
    out.append('  <public type="%s" name="%s" id="0x%08x"/>' % (rtype, name, rid))
out.append('</resources>')
print('\n'.join(out))
