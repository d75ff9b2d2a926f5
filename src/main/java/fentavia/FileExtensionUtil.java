/*
 * Gives the lower-cased text after the name's last dot (Map.TXT gives txt), or null if that dot is
 * first, last or absent.
 */
package fentavia;

import java.io.File;

final class FileExtensionUtil

{



	public static String getFileExtension(File file)

	{



		String extension = null;

		String name = file.getName();

		int dotIndex = name.lastIndexOf('.');

		if(dotIndex > 0 && dotIndex < name.length() - 1)

			extension = name.substring(dotIndex + 1).toLowerCase();

		return extension;



	}



}
