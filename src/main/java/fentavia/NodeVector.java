/*
 * Keeps a list of links, each stored as text of the form "a | b", sometimes with further " | "
 * fields, and filters the list by endpoint. Deletion and blocking checks treat an endpoint "x" and
 * "*x" as the same. The duplicate check compares the two endpoints as exact text in either order.
 * A fourth field of "solid" lets a new entry replace an equal one that lacks it.
 */
package fentavia;

import java.util.Vector;

public class NodeVector extends Vector
{

    public NodeVector()
    {
    }

    /**
     * Removes every entry whose first or second field matches ap, with a leading "*" on either
     * side still counting as a match, and returns this same vector. After a removal, len and i
     * both step back, so the entry that slid into slot i is checked next. Each entry must split
     * into at least two fields, or indexing arySplit[1] throws.
     */
    public Vector apDeleted(String ap)
    {
        int i = 0;
        for(int len = size(); i < len; i++)
        {
            String arySplit[] = get(i).toString().split(" \\| ");
            if(ap.equals(arySplit[1]) || ap.equals(arySplit[0]) || ap.equals((new StringBuffer()).append("*").append(arySplit[1]).toString()) || ap.equals((new StringBuffer()).append("*").append(arySplit[0]).toString()) || (new StringBuffer()).append("*").append(ap).toString().equals(arySplit[1]) || (new StringBuffer()).append("*").append(ap).toString().equals(arySplit[0]))
            {
                remove(i);
                len--;
                i--;
            }
        }

        return this;
    }

    /**
     * Prints each entry to standard error, one per line.
     */
    public void debug()
    {
        int i = 0;
        for(int len = size(); i < len; i++)
            System.err.println(get(i));

    }

    /**
     * Returns true when either endpoint of nodeToCompare, with or without a leading "*", is in
     * blockingNodes. For example, "*a | b" is blocked by ["a"] through the substring checks at the
     * end. An empty blockingNodes never blocks anything. Otherwise, a node with fewer than two
     * fields counts as blocked.
     */
    public boolean isBlocked(String nodeToCompare, Vector blockingNodes)
    {
        if(blockingNodes.size() == 0)
            return false;
        String composed[] = nodeToCompare.split(" \\| ");
        if(composed.length < 2)
            return true;
        if(blockingNodes.contains(composed[0]) || blockingNodes.contains(composed[1]))
            return true;
        if(blockingNodes.contains((new StringBuffer()).append("*").append(composed[0]).toString()) || blockingNodes.contains((new StringBuffer()).append("*").append(composed[1]).toString()))
            return true;
        if(composed[0].startsWith("*") && blockingNodes.contains(composed[0].substring(1)))
            return true;
        return composed[1].startsWith("*") && blockingNodes.contains(composed[1].substring(1));
    }

    /**
     * Reports whether the list already holds the same link in either direction, so "a | b" matches
     * both "a | b" and "b | a". On a match, a new four-field node whose fourth field is "solid"
     * takes the slot of an entry that lacks "solid" there, so this check can change the list.
     * Input with fewer than two fields counts as a duplicate, and so does meeting any such stored
     * entry before a match.
     */
    public boolean isDuplicated(String nodeToCompareWith)
    {
        String arySplit1[] = nodeToCompareWith.split(" \\| ");
        if(arySplit1.length < 2)
            return true;
        int i = 0;
        for(int len = size(); i < len; i++)
        {
            String arySplit2[] = get(i).toString().split(" \\| ");
            if(arySplit2.length < 2)
                return true;
            if(arySplit1[0].equals(arySplit2[1]) && arySplit1[1].equals(arySplit2[0]))
            {
                if(arySplit1.length == 4 && arySplit1[3].equals("solid") && (arySplit2.length < 4 || !arySplit2[3].equals("solid")))
                {
                    removeElementAt(i);
                    insertElementAt(nodeToCompareWith, i);
                }
                return true;
            }
            if(arySplit1[0].equals(arySplit2[0]) && arySplit1[1].equals(arySplit2[1]))
            {
                if(arySplit1.length == 4 && arySplit1[3].equals("solid") && (arySplit2.length < 4 || !arySplit2[3].equals("solid")))
                {
                    removeElementAt(i);
                    insertElementAt(nodeToCompareWith, i);
                }
                return true;
            }
        }

        return false;
    }
}
