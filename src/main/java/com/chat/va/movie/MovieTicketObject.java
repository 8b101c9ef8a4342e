/*
 * Groups one movie at one cinema with the cinema's location and its showtimes there. Every field
 * can be changed through setters. The tickets list is stored and returned by reference, so changes
 * made by any holder show in the object.
 */
package com.chat.va.movie;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One movie at one cinema with its showtimes. Serializable so it can go in a Bundle under "data".
 */
public class MovieTicketObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String movieName;
	private String location;
	private String cinema;
	/**
	 * Declared as ArrayList, a serializable type, so the whole object can serialize along with its
	 * MovieTicket elements.
	 */
	private ArrayList<MovieTicket> tickets;

	public MovieTicketObject(String movieName, String location, String cinema,
			ArrayList<MovieTicket> tickets) {
		this.movieName = movieName;
		this.location = location;
		this.cinema = cinema;
		this.tickets = tickets;
	}

	public String getMovieName() {
		return movieName;
	}

	public void setMovieName(String movieName) {
		this.movieName = movieName;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getCinema() {
		return cinema;
	}

	public void setCinema(String cinema) {
		this.cinema = cinema;
	}

	public ArrayList<MovieTicket> getTickets() {
		return tickets;
	}

	public void setTickets(ArrayList<MovieTicket> tickets) {
		this.tickets = tickets;
	}
}
