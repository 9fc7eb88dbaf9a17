package com.evradex.app.resources.vars;

/**
 * Path of a resource file under the resource root, built by ResPathBuilder:
 * folder (with its device qualifiers) / name + extension, e.g. "layout/placeitem.xml".
 */
public class Path {

	private String folder;
	private String resName;
	private String extension;
	private String metadata;

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public void setResName(String resName) {
		this.resName = resName;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * The qualifiers of the resource that the device doesn't support; not part of the path.
	 */
	public void setMetadata(String metadata) {
		this.metadata = metadata;
	}

	@Override
	public String toString() {
		return folder + "/" + resName + extension;
	}
}
