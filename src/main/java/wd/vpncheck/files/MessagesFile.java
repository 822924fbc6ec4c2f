/*
 * Maps messages.yml to the Messages constants, loading stored text into them or rebuilding the
 * file from defaults.
 */
package wd.vpncheck.files;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import wd.vpncheck.classes.VCFile;
import wd.vpncheck.util.Messages;

public class MessagesFile extends VCFile {
	
	@Override
	public File getDir() {
		return new File(dir + File.separator + "messages.yml");
	}

	@Override
	public void onSave() {
		config = onLoad();
		save();
	}

	@Override
	public FileConfiguration onLoad() {
		config = YamlConfiguration.loadConfiguration(getDir());
		// A key count that differs from the constant count, for example one missing entry, resets
		// every entry to its default and leaves the Messages values unchanged.
		if (config.getKeys(false).size() != Messages.values().length) {
			config = new YamlConfiguration();
			for (Messages m : Messages.values())
				config.set(m.toString(), m.getDefaultValue());
			return config;
		}
		for (Messages m : Messages.values())
			m.setValue(config.getString(m.toString()));
		return config;
	}

}
