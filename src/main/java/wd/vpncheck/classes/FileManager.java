package wd.vpncheck.classes;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import wd.vpncheck.files.MessagesFile;
import wd.vpncheck.files.SettingsFile;

/**
 * Owns the list of config files and drives their load and save in list order.
 */
public class FileManager {

	public List<VCFile> files = Lists.newArrayList();

	public FileManager() {
		// Add the files that need creating to the list
		files.add(new MessagesFile());
		files.add(new SettingsFile());
	}

	// Called on plugin enable to load configuration files
	public void onEnable(File dataFolder) {
		// The data folder must exist before any file inside it can be created.
		createFile(dataFolder, true);
		for (VCFile f : files) {
			// A file is created with defaults only when absent; otherwise existing content is
			// loaded as is.
			if (!f.getDir().exists())
				f.create();
			f.onLoad();
		}
	}

	// Called on plugin disable to save configuration files
	public void onDisable(File dataFolder) {
		createFile(dataFolder, true);
		for (VCFile f : files) {
			if (!f.getDir().exists())
				createFile(f.getDir(), false);
			f.onSave();
		}
	}

	// File creation method
	public void createFile(File file, boolean isDirectory) {
		// Existing files or folders are left untouched; mkdir creates only one level, so the
		// parent must already exist.
		if (!file.exists())
			if (isDirectory)
				file.mkdir();
			else {
				try {
					file.createNewFile();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}

}
