/*
 * Loads and saves map profiles, an L2 kind and a plain kind, as text made of "key$value" header
 * lines, a "blocklist$" line of "="-terminated entries, and node lines of "$$"-separated fields.
 * Each loader fills blockedList and the ten per-node rows of nodesDetails, which the getters then
 * return, and gives back the header values as a String array, or null on failure. The savers write
 * the header, the blocklist and caller-supplied node text into a ./Map/ file with a forced
 * extension. Header credentials of plain profiles, and node fields 2 to 5 on load, pass through
 * scrambleKey, which uses PasswordEncryption.
 */
package fentavia;

import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class ProfileLog {

    /**
     * Replaced by a new Vector at the start of each load, so it holds the latest load's entries,
     * including those read before a failure; null until a load runs.
     */
    private Vector blockedList;

    /**
     * Ten parallel rows: names, image paths, SSIDs, communities, user names, passwords,
     * advorextor, ports, passphrases, apmode; index j in each row describes node j.
     */
    private Object[][] nodesDetails = new Object[10][];

    /**
     * Each Vector is turned into its own new array, so later changes to the Vectors do not reach
     * nodesDetails; arguments must come in the row order of nodesDetails.
     */
    final void setNodesDetails(Vector nodesName, Vector nodesImagePath, Vector ssids, Vector communities, Vector userNames, Vector passwords, Vector advorextor, Vector ports, Vector passphrases, Vector apmode) {
        nodesDetails[0] = nodesName.toArray();
        nodesDetails[1] = nodesImagePath.toArray();
        nodesDetails[2] = ssids.toArray();
        nodesDetails[3] = communities.toArray();
        nodesDetails[4] = userNames.toArray();
        nodesDetails[5] = passwords.toArray();
        nodesDetails[6] = advorextor.toArray();
        nodesDetails[7] = ports.toArray();
        nodesDetails[8] = passphrases.toArray();
        nodesDetails[9] = apmode.toArray();
    }

    public Vector getBlockedList() {
        return blockedList;
    }

    /**
     * Returns the internal array itself, so a caller's writes change this object's state.
     */
    public Object[][] getNodesDetails() {
        return nodesDetails;
    }

    /**
     * Reads an L2 profile and returns {name, image path, port}, or null on any failure. Line 1 is
     * a header and is skipped, as is any line before "ScannerName$": the serialized header's
     * length bytes can hold a line break, which splits the header over more lines. Node lines
     * split on "$$" into nine fields, with the image path before the name.
     */
    final String[] loadL2Profile(String path) {
        // Name and port stay null unless their lines appear; the image path falls back to the
        // default GIF.
        String[] _basicInfo = new String[]{null, "./img/default.gif", null};
        Vector _nodesName = new Vector();
        Vector _nodesImagePath = new Vector();
        Vector _ssids = new Vector();
        Vector _communities = new Vector();
        Vector _userNames = new Vector();
        Vector _passwords = new Vector();
        Vector _advorextor = new Vector();
        Vector _ports = new Vector();
        Vector _passphrases = new Vector();

        blockedList = new Vector();

        // try-with-resources closes the reader on every path; an open or parse error returns null,
        // and any entries already added to blockedList are kept.
        try (FileReader filereader = new FileReader(path)) {
            LineNumberReader linereader = new LineNumberReader(filereader);
            String line;

            while ((line = linereader.readLine()) != null) {
                if (linereader.getLineNumber() == 1 || _basicInfo[0] == null && !line.startsWith("ScannerName$")) {
                    continue;
                } else if (line.startsWith("ScannerName$")) {
                    // Takes the text after the first '$', e.g. "pOrT$161" gives "161".
                    _basicInfo[0] = line.substring(line.indexOf("$") + 1);
                } else if (line.startsWith("imagePAtH$")) {
                    _basicInfo[1] = line.substring(line.indexOf("$") + 1);
                } else if (line.startsWith("pOrT$")) {
                    _basicInfo[2] = line.substring(line.indexOf("$") + 1);
                } else if (line.startsWith("blocklist$")) {
                    String blockStr = line.substring(line.indexOf("$") + 1);
                    // split drops trailing empty strings, so "a=b=" gives a and b; an empty entry
                    // mid-line, as in "a==b=", ends the loop after a.
                    String[] entries = blockStr.split("=");
                    for(int i = 0; i < entries.length; i++) {
                        if (entries[i].equals("")) break;
                        blockedList.add(entries[i]);

                    }
                } else {
                    // Any other line is a node line; with fewer than nine fields, a blank line
                    // included, indexing throws and the whole load returns null.
                    String token[] = line.split("\\$\\$");

                    _nodesImagePath.add(token[0]);

                    _nodesName.add(token[1]);

                    // Fields 2 to 5 are decrypted; a field that fails to decrypt is stored as null
                    // rather than failing the load.
                    _ssids.add(scrambleKey(token[2], false));

                    _communities.add(scrambleKey(token[3], false));

                    _userNames.add(scrambleKey(token[4], false));

                    _passwords.add(scrambleKey(token[5], false));

                    // Fields 6 to 8 are stored as read, the passphrase field included.
                    _advorextor.add(token[6]);

                    _ports.add(token[7]);

                    _passphrases.add(token[8]);
                }
            }
            // L2 profiles carry no AP mode column
            setNodesDetails(_nodesName, _nodesImagePath, _ssids, _communities, _userNames, _passwords, _advorextor, _ports, _passphrases, new Vector());
            // Reached only once every line has parsed; nodesDetails is set just before, so a
            // failed load leaves the previous details in place.
            return _basicInfo;
        } catch (Exception ex) {
            return null;
        }
    }

    final String[] loadProfile(String path) {
        // Eight header values: name, image path, scan address, community, user name, password,
        // passphrase, version. Each keeps its default, held as plain text, when its line is
        // missing, while the credential values read from the file are decrypted.
        String[] _basicInfo = new String[]{null, "./img/default.gif", "0.0.0.0", VersionClass.DEFAULT_RO_COMMUNITY, "snmpv3rouser", "snmpv3password", "snmpv3passphrase", "1"};
        Vector _nodesName = new Vector();
        Vector _nodesImagePath = new Vector();
        Vector _ssids = new Vector();
        Vector _communities = new Vector();
        Vector _userNames = new Vector();
        Vector _passwords = new Vector();
        Vector _advorextor = new Vector();
        Vector _ports = new Vector();
        Vector _passphrases = new Vector();
        Vector _apmode = new Vector();

        blockedList = new Vector();

        try (FileReader filereader = new FileReader(path)) {
            LineNumberReader linereader = new LineNumberReader(filereader);
            String line;

            while ((line = linereader.readLine()) != null) {
                // Same header-skip rule as loadL2Profile.
                if (linereader.getLineNumber() == 1 || _basicInfo[0] == null && !line.startsWith("ScannerName$")) {
                    continue;
                } else if (line.startsWith("ScannerName$")) {
                    _basicInfo[0] = line.substring(line.indexOf("$") + 1);
                } else if (line.startsWith("imagePAtH$")) {
                    _basicInfo[1] = line.substring(line.indexOf("$") + 1);
                } else if (line.startsWith("scanIpAddResS$")) {
                    _basicInfo[2] = line.substring(line.indexOf("$") + 1);
                } else if (line.startsWith("coMMuniTy$")) {
                    // Header credentials are decrypted here; saveProfile encrypts the same four
                    // fields.
                    _basicInfo[3] = scrambleKey(line.substring(line.indexOf("$") + 1), false);
                } else if (line.startsWith("UserNaMe$")) {
                    _basicInfo[4] = scrambleKey(line.substring(line.indexOf("$") + 1), false);
                } else if (line.startsWith("pasSWord$")) {
                    _basicInfo[5] = scrambleKey(line.substring(line.indexOf("$") + 1), false);
                } else if (line.startsWith("PaSSPhrase$")) {
                    _basicInfo[6] = scrambleKey(line.substring(line.indexOf("$") + 1), false);
                } else if (line.startsWith("verSIon$")) {
                    _basicInfo[7] = line.substring(line.indexOf("$") + 1);
                } else if (line.startsWith("blocklist$")) {
                    String blockStr = line.substring(line.indexOf("$") + 1);
                    String[] entries = blockStr.split("=");
                    for(int i = 0; i < entries.length; i++) {
                        if (entries[i].equals("")) break;
                        blockedList.add(entries[i]);
                    }
                } else {
                    // Node lines here put the name before the image path, the reverse of L2
                    // profiles.
                    String token[] = line.split("\\$\\$");

                    _nodesName.add(token[0]);

                    _nodesImagePath.add(token[1]);


                    _ssids.add(scrambleKey(token[2], false));

                    _communities.add(scrambleKey(token[3], false));

                    _userNames.add(scrambleKey(token[4], false));

                    _passwords.add(scrambleKey(token[5], false));

                    _advorextor.add(token[6]);

                    _ports.add(token[7]);

                    _passphrases.add(token[8]);

                    // Every node gets apmode "2", so row 9 is as long as the other rows, while L2
                    // loads leave it empty.
                    _apmode.add("2");
                }
            }
            setNodesDetails( _nodesName, _nodesImagePath, _ssids, _communities, _userNames, _passwords, _advorextor, _ports, _passphrases, _apmode);
            return _basicInfo;
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * Writes the text as a single serialized String through ObjectOutputStream, not as plain text.
     * The loaders above read lines with FileReader. Returns false when the file cannot be written.
     */
    static boolean saveL2Profile(String fileName, String imagePath, int portid, StringBuffer nodes, Vector blockedlist, String defaultPathandFileName) {
        StringBuffer profileLogFile = new StringBuffer("");

        // ScannerName$ gets "[L2]" before the file name, so a later load returns a name beginning
        // with "[L2]".
        profileLogFile.append(new StringBuffer("L2 Map Profile\n").append("ScannerName$").append("[L2]").append(fileName).append("\nimagePAtH$").append(imagePath).append("\npOrT$").append(portid).append("\n").toString());
        profileLogFile.append("blocklist$");
        for(int i = 0; i < blockedlist.size(); i++) {
            // Each entry is followed by "=", e.g. entries a and b give "blocklist$a=b=", which the
            // loaders split back apart.
            profileLogFile.append(new StringBuffer(blockedlist.get(i) + "=").toString());

        }
        // The nodes text is appended as given; the loaders expect one "$$"-separated node per
        // line.
        profileLogFile.append("\n" + nodes);

        FileOutputStream fos = null;
        try {
            int dotIndex;
            StringBuffer pathnFileName;

            // The extension length is taken from fileName but cut off defaultPathandFileName, so
            // the latter must end in the same extension. Example: "net.txt" with "./Map/net.txt"
            // loses ".txt" and becomes "./Map/net.l2map"; "net" with no dot becomes
            // "./Map/net.l2map".
            if ((dotIndex = fileName.lastIndexOf(".")) != -1) {
                String extension = fileName.substring(dotIndex);
                int extensionLength = extension.length();


                if (extension.compareTo(".l2map") != 0) {
                    extension = ".l2map";
                }
                pathnFileName = new StringBuffer(defaultPathandFileName.substring(0, defaultPathandFileName.length() - extensionLength)).append(extension);

            } else {
                pathnFileName = new StringBuffer(defaultPathandFileName).append(".l2map");

            }
            // FileOutputStream replaces any existing file of that name.
            fos = new FileOutputStream(pathnFileName.toString());
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(profileLogFile.toString());
            oos.flush();
            oos.close();
            fos.close();
        } catch (Exception ex) {
            // Closes the stream when writing failed midway, before reporting false.
            try { if (fos != null) fos.close(); } catch (Exception e) { }
            return false;
        }
        return true;
    }

    final boolean saveL2Profile(String fileName, String imagePath, int portid, StringBuffer nodes, Vector blockedlist) {
        // Saves under ./Map/ with fileName as given, which meets the extension precondition of the
        // full overload.
        return saveL2Profile(fileName, imagePath, portid, nodes, blockedlist, new StringBuffer("./Map/").append(fileName).toString());


    }


    /**
     * Same layout as saveL2Profile, but with the ".map" extension and credential fields that pass
     * through scrambleKey. Returns false when the file cannot be written.
     */
    final boolean saveProfile(String fileName, String imagePath, StringBuffer nodes, Vector blockedlist, String ipaddress, String community, String username, String password, String passphrase, int version, String defaultPathandFileName) {
        StringBuffer profileLogFile = new StringBuffer("");

        // Header lines follow the keys loadProfile checks. Community, user name, password and
        // passphrase are encrypted, and if encryption fails, scrambleKey's null is appended as the
        // text "null", which loading passes back unchanged.
        profileLogFile.append(new StringBuffer("Profile\n").append("ScannerName$").append(fileName).append("\nimagePAtH$").append(imagePath).append("\nscanIpAddResS$").append(ipaddress).append("\ncoMMuniTy$").append(scrambleKey(community, true)).append("\nUserNaMe$").append(scrambleKey(username, true)).append("\npasSWord$").append(scrambleKey(password, true)).append("\nPaSSPhrase$").append(scrambleKey(passphrase, true)).append("\nverSIon$").append(version).append("\n").toString());
        profileLogFile.append("blocklist$");
        for(int i = 0; i < blockedlist.size(); i++) {
            profileLogFile.append(new StringBuffer(blockedlist.get(i) + "=").toString());

        }
        profileLogFile.append("\n" + nodes);

        FileOutputStream fos = null;
        try {
            int dotIndex;
            StringBuffer pathnFileName;

            // Same naming rule as saveL2Profile with ".map": "site.bak" saved to "./Map/site.bak"
            // becomes "./Map/site.map".
            if ((dotIndex = fileName.lastIndexOf(".")) != -1) {
                String extension = fileName.substring(dotIndex);
                int extensionLength = extension.length();


                if (extension.compareTo(".map") != 0) {
                    extension = ".map";
                }
                pathnFileName = new StringBuffer(defaultPathandFileName.substring(0, defaultPathandFileName.length() - extensionLength)).append(extension);


            } else {
                pathnFileName = new StringBuffer(defaultPathandFileName).append(".map");

            }
            fos = new FileOutputStream(pathnFileName.toString());
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(profileLogFile.toString());
            oos.flush();
            oos.close();
            fos.close();
        } catch (Exception ex) {
            try { if (fos != null) fos.close(); } catch (Exception e) { }
            return false;
        }
        return true;
    }

    final boolean saveProfile(String fileName, String imagePath, StringBuffer nodes, Vector blockedlist, String ipaddress, String community, String username, String password, String passphrase, int version) {
        // The default destination is ./Map/ plus fileName.
        return saveProfile(fileName, imagePath, nodes, blockedlist, ipaddress, community, username, password, passphrase, version, new StringBuffer("./Map/").append(fileName).toString());
    }

    /**
     * encrypt=true encrypts and false decrypts. The literal "null" passes through unchanged when
     * decrypting. Any exception gives null.
     */
    public String scrambleKey(String rawpassword, boolean encrypt) {
        PasswordEncryption pe = null;
        try {
            // A new PasswordEncryption is made per call; a null input when decrypting throws on
            // equals and, like any failure, yields null.
            pe = new PasswordEncryption();

            if (encrypt) {
                return pe.encrypt(rawpassword);
            } else {
                if (!rawpassword.equals("null")) {
                    return pe.decrypt(rawpassword);
                } else {
                    return "null";
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
