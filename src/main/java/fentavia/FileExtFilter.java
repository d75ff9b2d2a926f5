/*
 * Swing file-chooser filter whose integer type, set in the constructor or by setType, chooses both
 * the accepted extensions and the description text. Directories always pass so the user can
 * navigate into them. A file passes only when the extension returned by FileExtensionUtil is in
 * the set for the current type.
 */
package fentavia;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FileExtFilter extends FileFilter {

    /*
    0 = All Images, 1 = SNMP Map Files, 2 = Log Files, 3 = L2 Map Files, 4 = All Maps, 5 = Statistic Files
     */
    int type;

    public FileExtFilter(int type) {
        setType(type);
    }

    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        // The comparisons below use equals, so they depend on the exact case of the extension as
        // returned.
        String extension = FileExtensionUtil.getFileExtension(file);
        if (extension != null) {
            if (type == 0) {
                if (extension.equals("tiff") || extension.equals("gif") || extension.equals("jpeg") || extension.equals("jpg")
                        || extension.equals("tif") || extension.equals("png")) {
                    return true;
                } else {
                    return false;
                }
            }
            if (type == 4) {
                if (extension.equals("map") || extension.equals("l2map")) {
                    return true;
                } else {
                    return false;
                }
            }
            if (type == 1) // (SNMP) = 1
            {
                if (extension.equals("map")) {
                    return true;
                } else {
                    return false;
                }
            }
            if (type == 3) //(Layer 2 Map)
            {
                if (extension.equals("l2map")) {
                    return true;
                } else {
                    return false;
                }
            }
            if (type == 2) // Text Files
            {
                if (extension.equals("txt")) {
                    return true;
                } else {
                    return false;
                }
            }
            if (type == 5) //Statistics Files
            {
                if (extension.equals("stat")) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        // Reached for a null extension or for a type outside 0 to 5.
        return false;
    }

    public String getDescription() {
        if (type == 0) {
            return "All Images";
        }
        if (type == 5) {
            return "Statistic Files (*.stat)";
        }
        if (type == 2) {
            return "Log Files (*.txt)";
        }
        if (type == 3) {
            return "L2 Map Files (*.l2map)";
        }
        if (type == 4) {
            return "All Maps (*.map, *.l2map)";
        }
        // Type 1 and any value not handled above are described as SNMP map files.
        return "SNMP Map Files (*.map)";
    }

    public void setType(int type) {
        this.type = type;
    }
}
