/*
 * Stand-in for AdventNet's com.adventnet.snmp.mibs.MibNode, which no package registry serves.
 * Written for this project over jsmiparser: one named object of a loaded MIB file, with the
 * members the MIB browser, the MIB panel, the alarm panel and the SNMP stand-ins call.
 */
package com.adventnet.snmp.mibs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.jsmiparser.smi.SmiNamedNumber;
import org.jsmiparser.smi.SmiNotificationType;
import org.jsmiparser.smi.SmiObjectType;
import org.jsmiparser.smi.SmiOidValue;
import org.jsmiparser.smi.SmiPrimitiveType;
import org.jsmiparser.smi.SmiTable;
import org.jsmiparser.smi.SmiType;
import org.jsmiparser.smi.SmiVariable;

public class MibNode
{
    final String oid;
    final int[] numbers;
    private final String label;
    private String description;
    private String syntax;
    private boolean table;
    private boolean readable;
    private boolean writeable;
    /** The base type of an OBJECT-TYPE with a SYNTAX, else null. */
    SmiPrimitiveType type;
    /** Enumeration labels by number. */
    final Map<Integer, String> labels = new HashMap<Integer, String>();
    private final Vector tableItems = new Vector();
    /** Set by MibModule, which places the node among the other nodes of its file. */
    final List<MibNode> children = new ArrayList<MibNode>();
    MibNode nextLeaf;

    MibNode(SmiOidValue value)
    {
        label = value.getId();
        oid = value.getOidStr();
        numbers = value.getOid();
        String text = null;
        if (value instanceof SmiObjectType)
        {
            text = ((SmiObjectType) value).getDescription();
        }
        else if (value instanceof SmiNotificationType)
        {
            text = ((SmiNotificationType) value).getDescription();
        }
        // The parser drops the quotes of the DESCRIPTION; they are put back, since the alarm
        // panel cuts the severity out between "Trap Severity Level: " and the closing `."`.
        if (text != null)
        {
            description = "\"" + text + "\"";
        }
        if (value instanceof SmiVariable)
        {
            SmiVariable variable = (SmiVariable) value;
            type = variable.getPrimitiveType();
            readable = variable.getAccessAll() != null && variable.getAccessAll().isReadable();
            writeable = variable.getAccessAll() != null
                    && (variable.getAccessAll().isWritable() || variable.getAccessAll().isCreateWritable());
            syntax = typeName(variable.getType());
            if (variable.getEnumValues() != null)
            {
                String separator = " { ";
                for (SmiNamedNumber n : variable.getEnumValues())
                {
                    labels.put(n.getValue().intValue(), n.getId());
                    syntax += separator + n.getId() + "(" + n.getValue() + ")";
                    separator = ", ";
                }
                syntax += " }";
            }
        }
        else if (value instanceof SmiTable)
        {
            table = true;
            syntax = "SEQUENCE OF " + typeName(((SmiTable) value).getRow().getType());
            for (SmiVariable column : ((SmiTable) value).getRow().getColumns())
            {
                tableItems.add(column.getId());
            }
        }
        else if (value instanceof SmiObjectType)
        {
            syntax = typeName(((SmiObjectType) value).getType());
        }
    }

    /** The name of the type or of the nearest named type it refines; INTEGER for an inline enumeration. */
    private static String typeName(SmiType t)
    {
        while (t != null && t.getId() == null)
        {
            t = t.getBaseType();
        }
        return t == null ? "INTEGER" : t.getId();
    }

    /** The OID with a leading dot, e.g. ".1.3.6.1.4.1.14125.1.2.1.8". */
    public String getNumberedOIDString()
    {
        return "." + oid;
    }

    /** The DESCRIPTION with its quotes, or null. */
    public String getDescription()
    {
        return description;
    }

    public String getLabel()
    {
        return label;
    }

    /** The SYNTAX as text, or null for a node without one. */
    public Object getSyntax()
    {
        return syntax;
    }

    public boolean isTable()
    {
        return table;
    }

    public boolean isLeaf()
    {
        return children.isEmpty();
    }

    public boolean isReadable()
    {
        return readable;
    }

    /** True for read-write and read-create objects. */
    public boolean isWriteable()
    {
        return writeable;
    }

    /** The nodes right below this one in its file, in OID order (MibTree's branches). */
    public List<MibNode> getChildren()
    {
        return children;
    }

    /** The names of a table's columns in order, the index columns included. */
    public Vector getTableItems()
    {
        return tableItems;
    }

    /** The first leaf after this node in OID order within its file, or null. */
    public MibNode getNextLeafNode()
    {
        return nextLeaf;
    }

    public String toString()
    {
        return label;
    }
}
