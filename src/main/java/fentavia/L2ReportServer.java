/*
 * Thread that listens on a TCP port for layer-2 node reports. ReportRequestReader reads each
 * accepted connection, and its value goes to the map container together with the sender's address
 * and the local arrival time. Connections are handled one at a time. The loop ends when interrupt
 * closes the server socket, because the blocked accept then throws SocketException.
 */
package fentavia;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class L2ReportServer extends Thread {

    final private InterfaceL2MapContainer mapContainer;
    private boolean stopped = false;
    private int port = 80;
    ServerSocket serverSocket;

    public L2ReportServer(InterfaceL2MapContainer pMapContainer, int pPort) {
        mapContainer = pMapContainer;
        port = pPort;
    }

    /**
     * Overrides Thread.interrupt to set the stop flag and close the socket, which unblocks accept;
     * it never sets the thread's interrupt status. Close failures are ignored, including the
     * failure when no socket exists yet.
     */
    public void interrupt() {
        stopped = true;
        try {
            serverSocket.close();
        } catch (Exception e) {
        }
    }

    public void listening() {
        serverSocket = null;
        try {
            // Requests a backlog of 1 pending connection while a report is being handled.
            serverSocket = new ServerSocket(port, 1);
        } catch (IOException e) {
            mapContainer.setStatus("Failed to bind address. The local address already in used");
            mapContainer.setStatusMsg("Failed to bind. Port is closed.", 1);
            mapContainer.setReturn();
            return;
        }

        mapContainer.setStatus("Port opened.");
        mapContainer.setStatusMsg("Port opened. Start listening...", 0);
        while (!stopped) {
            Socket s = null;
            try {
                s = serverSocket.accept();
                InputStream is = s.getInputStream();
                ReportRequestReader reader = new ReportRequestReader(is);
                reader.readRequest();

                String report = reader.getValue();
                // The sender's address alone, without the port; IPv6 addresses keep their colons.
                String ip = s.getInetAddress().getHostAddress();

                Calendar systemTime = new GregorianCalendar();
                DateFormat format = new SimpleDateFormat("HH:mm:ss");
                StringBuffer buf = new StringBuffer(format.format(systemTime.getTime()));
                mapContainer.addNode(report, 0, 0, ip, buf.toString());
                s.close();
            } catch (SocketException e) {
                // A closed server socket ends the loop here, while any other exception drops only
                // the current report.
                stopped = true;
            } catch (Exception e) {
            } finally {
                try {
                    if (s != null)
                        s.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public void run() {
        listening();
    }
}
