/*
 * Reads the main attributes of the manifest that belongs to the code source of a given class, not
 * just the first manifest on the class path. It finds the URL of the class file, derives the
 * manifest URL beside it, and opens only the class loader entry that matches that URL. If nothing
 * matches, or an I/O or argument error occurs, the result is an empty attribute set.
 */
package com.welviro.handsetmanagementtool.manifest;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManifestLoader 
{
	 private static final Logger logger =
		        LoggerFactory.getLogger(ManifestLoader.class);
	 
	 private final Class<?> classInfo; 
	 
	 public ManifestLoader(Class<?> classInfo)
	 {
		 this.classInfo = classInfo;
	 }

	 public Attributes getAttributes()
	 {
		 try 
	 	 {
				Enumeration<URL> resources = classInfo.getClassLoader().getResources("META-INF/MANIFEST.MF");
				Manifest manifest = new Manifest();
				String classFile = classInfo.getName().replace('.', '/') + ".class";
				String classUrl = classInfo.getClassLoader().getResource(classFile).toString();
				// Strips the class path from the class URL and appends the manifest path, e.g.
				// "jar:file:/app.jar!/com/x/A.class" minus "com/x/A.class" gives
				// "jar:file:/app.jar!/META-INF/MANIFEST.MF".
				String ownManifest = classUrl.substring(0, classUrl.length() - classFile.length()) + "META-INF/MANIFEST.MF";
				
				while (resources.hasMoreElements()) 
				{
					URL url = resources.nextElement();
					// Compares whole URL strings, so only the manifest from the same jar or
					// directory as the class is read.
					if (url.toString().equals(ownManifest))
					{
						manifest = new Manifest(url.openStream());
						break;
					}
				}
				
				return manifest.getMainAttributes();
		} 
	 	catch (IOException e) 
		{
			logger.debug("IOException in loading manifest", e);
		}
		catch (IllegalArgumentException e) 
		{
			logger.debug("More than one manifest was found, only the first will be used", e);
		}
		
		 return new Attributes();
	 }
}
