/*
 * Immutable showtime entry holding its time and price text; it is serializable so it can travel
 * inside MovieTicketObject.
 */
package com.chat.va.movie;

import java.io.Serializable;

/**
 * One showtime: its time and price text (price may be "").
 */
public class MovieTicket implements Serializable {
	private static final long serialVersionUID = 1L;
	private String price;
	private String time;

	public MovieTicket(String price, String time) {
		this.price = price;
		this.time = time;
	}

	public String getPrice() {
		return price;
	}

	public String getTime() {
		return time;
	}
}
