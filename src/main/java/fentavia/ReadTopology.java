/*
 * Reads a link list from the file at ./Data/ followed by the folder and link.txt, and collects its
 * lines into a NodeVector. The header line is skipped, as are lines the NodeVector reports as
 * duplicates or as blocked. The constructor only stores the blocked list and the folder; getList
 * does the reading and returns the collected nodes.
 */
package fentavia;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

public class ReadTopology 
{
    BufferedReader reader;
    NodeVector nodes;
    String line;
    String folder;
    Vector blockedNodes;

    public ReadTopology(Vector blockedNodes,String folder)
        throws Exception
    {
        this.reader = null;
        this.nodes = new NodeVector();
        this.line = new String("");
        this.folder = "";
        this.blockedNodes = new Vector();
        // The Vector created just above is replaced by the caller's, so the caller's list is the
        // one checked for blocked nodes.
        this.blockedNodes = blockedNodes;
        this.folder = folder;
    }

    public Vector getList()
    {
        FileReader freader = null;
        try
        {
            // The folder is joined directly between ./Data/ and link.txt, so it must carry its own
            // trailing separator.
            freader = new FileReader("./Data/"+this.folder+"link.txt");
            this.reader = new BufferedReader(freader);
            boolean isFirstLine = true;
            while((line = this.reader.readLine()) != null){
	if(isFirstLine){
	  isFirstLine = false;
	  // Skip this line
	  continue;
	}
	if(!nodes.isDuplicated(line) && !nodes.isBlocked(line, blockedNodes)){
	  nodes.add(line);
	}
            }
            freader.close();
            this.reader.close();
            return nodes;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // On any exception the stack trace is printed and the nodes read so far are returned.
        // nodes is a field, so a second call adds to the same NodeVector.
        return nodes;
    }

}
