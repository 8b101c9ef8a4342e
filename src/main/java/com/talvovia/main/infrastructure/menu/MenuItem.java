/*
 * Immutable pair of name and value strings, set once in the constructor with no setters.
 */
package com.talvovia.main.infrastructure.menu;

/**
 * A list row: a name and an optional value text.
 */
public class MenuItem {

	private String _MenuName;
	private String _MenuValue;

	public MenuItem(String name, String value) {
		this._MenuName = name;
		this._MenuValue = value;
	}

	public String get_MenuName() {
		return _MenuName;
	}

	public String get_MenuValue() {
		return _MenuValue;
	}
}
