/*
 * Maps settings.yml to the Setting constants: each stored key sets its Setting's value, and any
 * Setting absent from the file is added with its current value, so onSave writes a complete file.
 */
package wd.vpncheck.files;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import wd.vpncheck.classes.VCFile;
import wd.vpncheck.util.Setting;

public class SettingsFile extends VCFile {
	
	@Override
	public File getDir() {
		return new File(dir + File.separator + "settings.yml");
	}

	@Override
	public void onSave() {
		// Loading
		config = onLoad();
		
		// Saving
		save();
	}

	@Override
	public FileConfiguration onLoad() {
		config = YamlConfiguration.loadConfiguration(getDir());
		
		// Setting up present settings
		Setting[] included = new Setting[config.getKeys(false).size()];
		int iteration = 0;
		for (String setting : config.getKeys(false)) {
			Setting s = Setting.valueOf(setting);
			// Boolean settings are read with getBoolean, and every other type is stored as its
			// string form.
			s.setVal(s.getType() == Setting.Type.BOOLEAN ? config.getBoolean(setting) : config.getString(setting));
			included[iteration] = s;
			iteration++;
		}

		// Setting up missing settings
		for (Setting s : Setting.values())
			if (!(contains(included, s)))
				config.set(s.toString(), s.getVal());
		
		return config;
	}
	
	// Contains method - search an array
	private boolean contains(Setting[] array, Setting item) {
		// Linear search over the settings read from the file, compared by identity.
		for (Setting s : array)
			if (s == item)
				return true;
		return false;
	}

}
