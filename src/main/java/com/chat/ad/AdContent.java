/*
 * Base for ad payloads; each subclass constructor sets the type field.
 */
package com.chat.ad;

public abstract class AdContent
{
    protected AdType type;

	public AdType getType() {
		return type;
	}
}
