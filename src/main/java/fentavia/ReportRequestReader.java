package fentavia;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one request chunk and keeps the second space-delimited token, e.g. "GET /report?n=AP HTTP/1.0"
 * gives "/report?n=AP".
 */
final class ReportRequestReader
{
    private InputStream input;
    /**
     * Null before readRequest runs and after any request lacking a second space.
     */
    private String value;

    public ReportRequestReader ( InputStream inputStream )
    {

        this.input = inputStream;
    
    }

    public final String getValue ()
    {

        return value;
    
    }

    public final void readRequest ()
    {

        StringBuffer stringBuffer = new StringBuffer( 2048 );
        byte[] buff = new byte[ 2048 ];
        // Starts at -1 so that a failed read skips the copy loop below.
        int m = -1;
        try
        {

            // A single read of at most 2048 bytes; longer requests are cut. On IOException m
            // stays -1 and nothing is appended.
            m = input.read( buff );

        }
        catch ( IOException ioe )
        {
        }
        for ( int i = 0; i < m; i++ )
        {

            // Each byte maps straight to a char, so only single-byte text survives intact.
            stringBuffer.append( ( char )buff[ i ] );

        }
        value  = parseToken( stringBuffer.toString() );
    
    }

    // returns the text between the first and the second space, or null
    private static String parseToken ( String str )
    {

        int s = str.indexOf( ' ' );
        if ( s == -1 )
        {

            return null;

        }
        // A string with only one space, like "GET /report", yields null, as does empty input.
        int e = str.indexOf( ' ', s + 1 );
        // indexOf from s + 1 gives -1 or a value above s, so this only catches a missing second
        // space.
        if ( e <= s )
        {

            return null;

        }
        else
        {

            return str.substring( s + 1, e );

        }
    
    }

}
