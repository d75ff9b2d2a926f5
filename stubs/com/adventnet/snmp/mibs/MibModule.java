/*
 * Stand-in for the loaded-module type of AdventNet's MIB classes (what MibTree's
 * getSelectedMibModule returns), which no package registry serves. Written for this project
 * over jsmiparser: the named objects of one loaded MIB file, arranged as a tree by OID.
 */
package com.adventnet.snmp.mibs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MibModule
{
    private final String name;
    /** The nodes that have no ancestor in the file, in OID order. */
    final List<MibNode> roots = new ArrayList<MibNode>();

    MibModule(String name, List<MibNode> nodes)
    {
        this.name = name;
        Collections.sort(nodes, (a, b) -> compare(a.numbers, b.numbers));
        Map<String, MibNode> byOid = new HashMap<String, MibNode>();
        for (MibNode node : nodes)
        {
            byOid.put(node.oid, node);
        }
        for (MibNode node : nodes)
        {
            MibNode parent = null;
            for (String s = node.oid; parent == null && s.lastIndexOf('.') > 0; )
            {
                s = s.substring(0, s.lastIndexOf('.'));
                parent = byOid.get(s);
            }
            (parent == null ? roots : parent.children).add(node);
        }
        MibNode next = null;
        for (int i = nodes.size() - 1; i >= 0; i--)
        {
            nodes.get(i).nextLeaf = next;
            if (nodes.get(i).isLeaf())
            {
                next = nodes.get(i);
            }
        }
    }

    private static int compare(int[] a, int[] b)
    {
        for (int i = 0; i < a.length && i < b.length; i++)
        {
            if (a[i] != b[i])
            {
                return Integer.compare(a[i], b[i]);
            }
        }
        return Integer.compare(a.length, b.length);
    }

    /** The file name, e.g. "ENGENIUS-MESH-MIB.txt"; the MIB panel loads "./mib/" + this. */
    public String getName()
    {
        return name;
    }

    /** The nodes that have no ancestor in the file (MibTree's branches). */
    public List<MibNode> getRoots()
    {
        return roots;
    }

    public String toString()
    {
        return name;
    }
}
