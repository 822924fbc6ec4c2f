package wd.vpncheck.classes;

/**
 * Immutable record of one detected VPN connection; any field may be null if the source gave none.
 */
public class VPNSave {
	
	private String IP, provider, country, countryCode;
	
	// Called when a VPN connection is detected
	public VPNSave(String IP, String provider, String country, String countryCode) {
		// Set member fields
		this.IP = IP;
		this.provider = provider;
		this.country = country;
		this.countryCode = countryCode;
	}
	
	// IP getter
	public String getIP() {
		return IP;
	}
	
	// Provider getter
	public String getProvider() {
		return provider;
	}
	
	// Country getter
	public String getCountry() {
		return country;
	}
	
	// Country Code getter
	public String getCountryCode() {
		return countryCode;
	}
	
}
