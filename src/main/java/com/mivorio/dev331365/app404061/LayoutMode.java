package com.mivorio.dev331365.app404061;

/**
 * How LifecycleHelper lays out a page's content; NONE leaves it as it is.
 */
public enum LayoutMode {
	/**
	 * NONE is the only constant, so no other layout can be requested.
	 */
	NONE
}
