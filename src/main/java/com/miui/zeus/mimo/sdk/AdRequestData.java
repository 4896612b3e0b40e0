/*
 * Builds small request payloads: each static factory makes an empty AdRequestData and fills only
 * the few fields it is about, leaving the rest null. Every factory first passes its arguments to
 * PatchProxy.proxy with its own constant and, when the result is supported, returns that object
 * instead of running its own body. Some factories chain: ofConfig and the two-argument ofClickArea
 * both call the three-argument ofClickArea, which calls create, so each step in the chain makes
 * its own proxy check. Setters let callers add token, ad id, placement and loss or duration
 * details after construction.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Map;

import mimo_1011.text.codec.StringDecoder;

public final class AdRequestData {
	// Hot-patch hook; when a patch is installed it may replace the static factories below
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set only by ofMetrics; null on objects built by any other factory.
	 */
	private Map<String, Long> metrics;
	private String adId;
	private String typeCode;
	private String slotType;
    private Map<String, Object> extras;
	/**
	 * Decimal text of the long given to ofPlayTime, so 1500 becomes "1500".
	 */
	private String timestamp;
	/**
	 * Filled by ofSlotToken or setPlacementId; the placement passed to create or ofAdConfig goes
	 * into config, not here.
	 */
	private String placementId;
	private String token;
	/**
	 * Set only by ofAdIdAndTarget and ofAdIdTargetPlacement.
	 */
	private ItemRegistry target;

    /**
     * Set only by create.
     */
    private AdInfo options;
	/**
	 * Built only by create and ofAdConfig; getConfig returns null for objects from the other
	 * factories, so callers must check.
	 */
	private AdRequestConfig config;
	/**
	 * These three fields are assigned only through their setters, never by a factory.
	 */
	private String requestDuration;
	private String lossCode;
	private String lossMessage;

	public void setRequestDuration(String requestDuration) {
		this.requestDuration = requestDuration;
	}

	public void setLossCode(String lossCode) {
		this.lossCode = lossCode;
	}

	public void setLossMessage(String lossMessage) {
		this.lossMessage = lossMessage;
	}

	public String getPlacementId() {
		return placementId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}
	
	public String getToken() {
		return this.token;
	}
	
	public String getTimestamp() {
		return this.timestamp;
	}
	
	public String getAdId() {
		return this.adId;
	}
	
	public String getTypeCode() {
		return this.typeCode;
	}
	
	public String getSlotType() {
		return this.slotType;
	}
	
	public ItemRegistry getTarget() {
		return this.target;
	}

	public static AdRequestData ofClickArea(ClickAreaType clickArea, AdData adData) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{clickArea, adData}, null, changeQuickRedirect, true, 2459,
				new Class[]{ClickAreaType.class, AdData.class}, AdRequestData.class);
		if (result.isSupported) {
			return (AdRequestData) result.result;
		}
		// Fills in a null placement and goes through the three-argument overload, so that
		// overload's proxy check also runs.
		return ofClickArea(null, clickArea, adData);
	}

	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}

	public AdInfo getOptions() {
		return this.options;
	}

	public Map<String, Object> getExtras() {
		return this.extras;
	}

	public static AdRequestData ofClickArea(String placementId, ClickAreaType clickArea, AdData adData) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{placementId, clickArea, adData}, null, changeQuickRedirect, true, 2460,
				new Class[]{String.class, ClickAreaType.class, AdData.class}, AdRequestData.class);
		if (result.isSupported) {
			return (AdRequestData) result.result;
		}
		// Options are passed as null, so getOptions on the result returns null.
		return create(placementId, clickArea, adData, null);
	}

	public static AdRequestData ofSlotType(String slotType) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{slotType}, null, changeQuickRedirect, true, 2470,
				new Class[]{String.class}, AdRequestData.class);
		if (result.isSupported) {
			return (AdRequestData) result.result;
		}
		AdRequestData data = new AdRequestData();
		data.slotType = slotType;
		return data;
	}

	public static AdRequestData create(String placementId, ClickAreaType clickArea, AdData adData, AdInfo options) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{placementId, clickArea, adData, options}, null, changeQuickRedirect, true, 2461,
				new Class[]{String.class, ClickAreaType.class, AdData.class, AdInfo.class}, AdRequestData.class);
		if (result.isSupported) {
			return (AdRequestData) result.result;
		}
		AdRequestData data = new AdRequestData();
		// The second config argument comes from StringDecoder here, whereas ofAdConfig passes null
		// in that position.
		data.config = new AdRequestConfig(placementId, StringDecoder.decode(new byte[0], ""), clickArea, adData);
		data.options = options;
		return data;
	}

	public Map<String, Long> getMetrics() {
		return this.metrics;
	}

	public AdRequestConfig getConfig() {
		return this.config;
	}

	/**
	 * Unlike create, this passes null for both the second config argument and the click area, and
	 * it leaves options unset.
	 */
	public static AdRequestData ofAdConfig(String placementId, AdData adData) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{placementId, adData}, null, changeQuickRedirect, true, 2462,
				new Class[]{String.class, AdData.class}, AdRequestData.class);
		if (result.isSupported) {
			return (AdRequestData) result.result;
		}
		AdRequestData data = new AdRequestData();
		data.config = new AdRequestConfig(placementId, null, null, adData);
		return data;
	}

	public static AdRequestData ofPlayTime(long timestamp) {
		// The primitive travels boxed in the Object array, while the Class array records
		// long.class as the declared parameter type.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timestamp)}, null, changeQuickRedirect, true, 2463,
				new Class[]{long.class}, AdRequestData.class);
		if (result.isSupported) {
			return (AdRequestData) result.result;
		}
		AdRequestData data = new AdRequestData();
		data.timestamp = String.valueOf(timestamp);
		return data;
	}
	
	public static AdRequestData ofTypeCode(int typeCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(typeCode)}, null, changeQuickRedirect, true, 2464,
				new Class[]{int.class}, AdRequestData.class);
		if (result.isSupported) {
			return (AdRequestData) result.result;
		}
		AdRequestData data = new AdRequestData();
		// Stores the int as text, so 3 becomes "3" and -3 becomes "-3".
		data.typeCode = String.valueOf(typeCode);
		return data;
	}
	
	public static AdRequestData ofAdId(String adId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{adId}, null, changeQuickRedirect, true, 2465,
				new Class[]{String.class}, AdRequestData.class);
		if (result.isSupported) {
			return (AdRequestData) result.result;
		}
		AdRequestData data = new AdRequestData();
		data.adId = adId;
		return data;
	}

	public static AdRequestData ofConfig(AdData adData) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{adData}, null, changeQuickRedirect, true, 2458,
				new Class[]{AdData.class}, AdRequestData.class);
		if (result.isSupported) {
			return (AdRequestData) result.result;
		}
		// With both placement and click area null, this ends in create(null, null, adData, null).
		return ofClickArea(null, null, adData);
	}

	public static AdRequestData ofExtras(Map<String, Object> extras) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{extras}, null, changeQuickRedirect, true, 2467,
				new Class[]{Map.class}, AdRequestData.class);
		if (result.isSupported) {
			return (AdRequestData) result.result;
		}
		AdRequestData data = new AdRequestData();
		// The map reference itself is kept, so later changes the caller makes to the map are
		// visible through getExtras.
		data.extras = extras;
		return data;
	}
	
	public static AdRequestData ofAdIdAndTarget(String adId, ItemRegistry target) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{adId, target}, null, changeQuickRedirect, true, 2468,
				new Class[]{String.class, ItemRegistry.class}, AdRequestData.class);
		if (result.isSupported) {
			return (AdRequestData) result.result;
		}
		AdRequestData data = new AdRequestData();
		data.adId = adId;
		data.target = target;
		return data;
	}
	
	/**
	 * The placement argument is stored in slotType, not in placementId.
	 */
	public static AdRequestData ofAdIdTargetPlacement(String adId, ItemRegistry target, String placement) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{adId, target, placement}, null, changeQuickRedirect, true, 2469,
				new Class[]{String.class, ItemRegistry.class, String.class}, AdRequestData.class);
		if (result.isSupported) {
			return (AdRequestData) result.result;
		}
		AdRequestData data = new AdRequestData();
		data.adId = adId;
		data.target = target;
		data.slotType = placement;
		return data;
	}

	public static AdRequestData ofSlotToken(int slotId, String token) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(slotId), token}, null, changeQuickRedirect, true,
				2471, new Class[]{int.class, String.class}, AdRequestData.class);
		if (result.isSupported) {
			return (AdRequestData) result.result;
		}
		AdRequestData data = new AdRequestData();
		// The int slot id is stored as text, so slot 42 gives placementId "42", readable through
		// getPlacementId.
		data.placementId = String.valueOf(slotId);
		data.token = token;
		return data;
	}

	public static AdRequestData ofMetrics(Map<String, Long> metrics) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{metrics}, null, changeQuickRedirect, true, 2466,
				new Class[]{Map.class}, AdRequestData.class);
		if (result.isSupported) {
			return (AdRequestData) result.result;
		}
		AdRequestData data = new AdRequestData();
		// The metrics map is stored by reference, so later changes the caller makes to it are seen
		// by getMetrics.
		data.metrics = metrics;
		return data;
	}
}
