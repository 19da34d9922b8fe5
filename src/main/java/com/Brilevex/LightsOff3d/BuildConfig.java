package com.Brilevex.LightsOff3d;

public final class BuildConfig {
	public static final boolean	DEBUG	= true;
}
