/*
 * Builds a recognizer for the chosen engine and hands every implementation the activity given at
 * construction.
 */
package com.almefen.base;

import com.talvovia.main.MyBaseActivity;
import com.almefen.impl.GoogleISRImpl;
import com.almefen.impl.IFlyISRImpl;
import com.almefen.impl.IsrEngine;
import com.almefen.impl.NuanceISRImpl;

public class ISRFactory {

	private MyBaseActivity activity;
	
	public ISRFactory(MyBaseActivity activity) {
		this.activity = activity;
	}

	public ISR createISREngine(IsrEngine isrEngine) {

		ISR isr = null;

		// Each of the three engine constants maps to one implementation; a null engine throws
		// NullPointerException at the switch, and default returns null for any constant not
		// listed.
		switch (isrEngine) {
		case iFly:
			isr = new IFlyISRImpl(activity);
			break;
		case Google:
			isr = new GoogleISRImpl(activity);
			break;
		case Nuance:
			isr = new NuanceISRImpl(activity);
			break;
		default:
			break;
		}

		return isr;
	}
}
