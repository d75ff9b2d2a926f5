/*
 * Stand-in for AdventNet's com.adventnet.snmp.mibs.MibOperations, which no package registry
 * serves. Written for this project over jsmiparser: loads MIB files (each parsed once for the
 * whole process), finds their objects by OID, and turns SNMP4J values into the text the program
 * reads and text into the SNMP type of an object's SYNTAX.
 */
package com.adventnet.snmp.mibs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsmiparser.parser.SmiDefaultParser;
import org.jsmiparser.smi.SmiMib;
import org.jsmiparser.smi.SmiModule;
import org.jsmiparser.smi.SmiOidValue;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

import com.adventnet.snmp.beans.DataException;

public class MibOperations
{
    /** Loaded files by canonical path. */
    private static final Map<String, MibModule> files = new ConcurrentHashMap<String, MibModule>();
    /** The objects of every loaded file by OID (no leading dot); the first file loaded wins. */
    private static final Map<String, MibNode> nodes = new ConcurrentHashMap<String, MibNode>();
    private static final Pattern IMPORT = Pattern.compile("\\bFROM\\s+([A-Za-z][\\w-]*)");

    /**
     * Parses the file, the first time only, and registers its objects. The modules it imports
     * are read from files named after them (plain or .txt, .mib, .my) next to it or in ./mib.
     * Throws if the file is missing or does not parse.
     */
    public static synchronized MibModule load(String path) throws Exception
    {
        File file = new File(path).getCanonicalFile();
        MibModule module = files.get(file.getPath());
        if (module != null)
        {
            return module;
        }
        if (!file.isFile())
        {
            throw new FileNotFoundException(path);
        }
        List<File> inputs = new ArrayList<File>();
        collect(file, inputs);
        List<URL> urls = new ArrayList<URL>();
        for (File f : inputs)
        {
            urls.add(f.toURI().toURL());
        }
        SmiDefaultParser parser = new SmiDefaultParser();
        parser.getFileParserPhase().setInputUrls(urls);
        SmiMib mib = parser.parse();
        if (parser.getProblemEventHandler().isNotOk())
        {
            throw new Exception("MIB file does not parse: " + path);
        }
        // The parser names a module's source "file://" + the path of its file.
        String source = "file://" + urls.get(0).getPath();
        List<MibNode> found = new ArrayList<MibNode>();
        for (SmiModule m : mib.getModules())
        {
            if (m.getIdToken() != null && source.equals(m.getIdToken().getLocation().getSource()))
            {
                for (SmiOidValue value : m.getOidValues())
                {
                    found.add(new MibNode(value));
                }
            }
        }
        module = new MibModule(file.getName(), found);
        for (MibNode node : found)
        {
            nodes.putIfAbsent(node.oid, node);
        }
        files.put(file.getPath(), module);
        return module;
    }

    private static void collect(File file, List<File> inputs) throws IOException
    {
        if (inputs.contains(file))
        {
            return;
        }
        inputs.add(file);
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        Matcher m = IMPORT.matcher(text.replaceAll("--[^\n]*", ""));
        while (m.find())
        {
            File imported = null;
            for (String dir : new String[] { file.getParent(), "mib" })
            {
                for (String ext : new String[] { "", ".txt", ".mib", ".my" })
                {
                    if (imported == null && new File(dir, m.group(1) + ext).isFile())
                    {
                        imported = new File(dir, m.group(1) + ext).getCanonicalFile();
                    }
                }
            }
            if (imported != null)
            {
                collect(imported, inputs);
            }
        }
    }

    /** The loaded object whose OID is exactly this one (leading dot optional), or null. */
    public static MibNode lookup(String numericOid)
    {
        return nodes.get(numericOid.startsWith(".") ? numericOid.substring(1) : numericOid);
    }

    /** The loaded object with the longest OID that starts the given one, or null. */
    private static MibNode find(String instanceOid)
    {
        String s = instanceOid.startsWith(".") ? instanceOid.substring(1) : instanceOid;
        MibNode node = nodes.get(s);
        while (node == null && s.lastIndexOf('.') > 0)
        {
            s = s.substring(0, s.lastIndexOf('.'));
            node = nodes.get(s);
        }
        return node;
    }

    /**
     * The value as the program reads it: numbers plain, an enumerated object's value as
     * "label(n)", TimeTicks as "N days, N hours, N minutes, N seconds", strings as text,
     * addresses and OIDs dotted.
     */
    public static String format(String instanceOid, Variable value)
    {
        if (value instanceof TimeTicks)
        {
            long s = ((TimeTicks) value).getValue() / 100;
            return s / 86400 + " days, " + s / 3600 % 24 + " hours, " + s / 60 % 60 + " minutes, " + s % 60 + " seconds";
        }
        MibNode node = find(instanceOid);
        if (value instanceof Integer32 && node != null && node.labels.containsKey(value.toInt()))
        {
            return node.labels.get(value.toInt()) + "(" + value.toInt() + ")";
        }
        return value.toString();
    }

    /**
     * The text as a value of the object's SYNTAX type; for an OID no loaded object covers, an
     * integer text gives Integer32 and any other text OCTET STRING. Throws DataException when
     * the text does not fit the type.
     */
    public static Variable parse(String instanceOid, String text) throws DataException
    {
        MibNode node = find(instanceOid);
        try
        {
            if (node == null || node.type == null)
            {
                try
                {
                    return new Integer32(Integer.parseInt(text));
                }
                catch (NumberFormatException e)
                {
                    return new OctetString(text);
                }
            }
            switch (node.type)
            {
            case ENUM:
            case INTEGER:
            case INTEGER_32:
                return new Integer32(Integer.parseInt(text));
            case COUNTER_32:
                return new Counter32(Long.parseLong(text));
            case GAUGE_32:
            case UNSIGNED_32:
                return new Gauge32(Long.parseLong(text));
            case TIME_TICKS:
                return new TimeTicks(Long.parseLong(text));
            case COUNTER_64:
                return new Counter64(Long.parseLong(text));
            case IP_ADDRESS:
                return new IpAddress(text);
            case OBJECT_IDENTIFIER:
                return new OID(text);
            default:
                return new OctetString(text);
            }
        }
        catch (RuntimeException e)
        {
            throw new DataException("\"" + text + "\" does not fit " + node.getSyntax());
        }
    }

    /** Accepted and ignored: every file is parsed once and kept. */
    public void setLoadFromCompiledMibs(boolean b)
    {
    }
}
