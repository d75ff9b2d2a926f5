/*
 * Finds a web browser executable at construction and launches it on a URL. The constructor picks a
 * search from the os.name property. Each search either stores the found path plus a %u placeholder
 * in browserCommand or throws FileNotFoundException, so a constructed instance always has a
 * command. showURL substitutes the URL and runs the command.
 */
package fentavia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

public class BrowserTool{

	private String browserCommand = null;
	private final int osType;

	public BrowserTool() throws FileNotFoundException {
		String osName = System.getProperty("os.name");

		// Only an exact, case-insensitive "linux" gives 1; the windows test is a case-sensitive
		// substring match; anything else gives -1 and takes the fallback.
		if( osName.equalsIgnoreCase("linux") )
			osType = 1;
		else if( osName.indexOf("windows") >= 0 )
			osType = 2;
		else
			osType = -1;

		switch(osType){
			case 1:
				findUnixBrowser();
				break;
			case 2:
				findWindowsBrowser();
				break;
			default:
				findBrowserFallback();
		}
	}

	private void findUnixBrowser() throws FileNotFoundException {
		File exe;

		String paths[] = {"/usr/bin", "/bin", "/usr/sbin", "/sbin"};
		String apps[] = {"mozilla", "netscape", "konqueror", "firefox"};

		if( ( exe = findExecutable(paths, apps) ) == null ){
			throw new FileNotFoundException("No browser found");
		}else{
			browserCommand = exe.getAbsolutePath()+" %u";
		}
	}

	/**
	 * An unknown system tries the Unix folders first, then the Windows drives, and fails only when
	 * both searches fail.
	 */
	private void findBrowserFallback() throws FileNotFoundException {
		try {
			findUnixBrowser();
		} catch( FileNotFoundException e1 ) {
			try {
				findWindowsBrowser();
			} catch( FileNotFoundException e2 ){
				throw new FileNotFoundException("Operating System Unknown and no browser found");
			}
		}
	}

	// tries every drive letter from c to z
	private void findWindowsBrowser() throws FileNotFoundException {
		String paths[] = {"\\Program Files\\Mozilla Firefox", "\\Program Files\\Internet Explorer"};
		String apps[] = {"firefox.exe", "IEXPLORE.EXE"};
		File exe=null;
		char i='c';
		String drivepaths[] = new String[paths.length];

		// Stops at the first drive with a hit: for drive c the candidates are firefox.exe then
		// IEXPLORE.EXE in c:\Program Files\Mozilla Firefox, then both names in the Internet
		// Explorer folder, before moving on to d.
		while( i<='z' && exe == null ){
			for(int j=0; j<drivepaths.length; j++)
				drivepaths[j]=i+":"+paths[j];
			exe = findExecutable(drivepaths, apps);
			i++;
		}

		if( exe == null ){
			throw new FileNotFoundException("No browser found");
		}else{
			browserCommand = exe.getAbsolutePath()+" %u";
		}
	}

	public String getBrowserCommand(){
		return browserCommand;
	}

	private static File findExecutable(String paths[], String apps[]){
		for(int i=0; i<paths.length; i++)
			for(int j=0; j < apps.length; j++){
				File candidate = new File(paths[i]+File.separatorChar+apps[j]);
				if( candidate.exists() )
					return candidate;
			}

		return null;
	}

	public void showURL(URL url) throws IOException {
		// A null URL becomes an empty string, so only the executable path is run.
		String urlText = url == null ? "" : url.toString();
		String commandCall = browserCommand.replace("%u", urlText);
		Runtime rt = Runtime.getRuntime();
		rt.exec(commandCall);
	}
}
