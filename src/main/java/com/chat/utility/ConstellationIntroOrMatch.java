/*
 * Two-value flag that chooses how a constellation item is shown.
 */
package com.chat.utility;

/**
 * Tells the match view whether an item holds intro text or match indices.
 */
public enum ConstellationIntroOrMatch {

	intro,//星座介绍
	match,//星座配对

}
