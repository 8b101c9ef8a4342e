package com.chat.base;

/**
 * Selects per-channel handling, where defaults means none. The numbered variants are separate
 * constants, and weather pairs with weather2 rather than weather1, so names cannot be built by
 * appending an index.
 */
public enum ChannelType {
	/**
	 * default no special deal with
	 */
	defaults,
	/**
	 * hotline deal with
	 */
	hotline,
	/**
	 * choose layout
	 */
	choose,
	/**
	 * poiwap layout specials
	 */
	poiwap,
	/**
	 * flight single layout specials
	 */
	flightsingle,
	/**
	 * flight schedule layout specials
	 */
	flightschedule,
	/**
	 * exchange one layout specials
	 */
	exchange1,
	/**
	 * exchange two layout specials
	 */
	exchange2,
	/**
	 * exchange three layout specials
	 */
	exchange3,
	/**
	 * exchange four layout specials
	 */
	exchange4,
	/**
	 * weather layout one specials
	 */
	weather,
	/**
	 * weather layout two specials
	 */
	weather2,
	/**
	 * joke layout specials
	 */
	joke,
	/**
	 * greeting layout specials
	 */
	greeting,
	/**
	 * riddle layout one specials
	 */
	riddle,
	/**
	 * riddle layout two specials
	 */
	riddle2,
	/**
	 * horoscope layout one specials
	 */
	horoscope1,
	/**
	 * horoscope layout two specials
	 */
	horoscope2,
	/**
	 * horoscope layout three specials
	 */
	horoscope3,
	/**
	 * horoscope layout four specials
	 */
	horoscope4,
	/**
	 * horoscope layout five specials
	 */
	horoscope5,
	/**
	 * railinfo layout one specials
	 */
	railinfo1,
	/**
	 * railinfo layout two specials
	 */
	railinfo2,
	/**
	 * railinfo layout three specials
	 */
	railinfo3,
	/**
	 * stock layout one specials
	 */
	stock1,
	/**
	 * stock layout two specials
	 */
	stock2,
	/**
	 * lotto layout one specials
	 */
	lotto1,
	/**
	 * lotto layout two specials
	 */
	lotto2,
	/**
	 * movieshow layout one specials
	 */
	movieshow1,
	/**
	 * movieshow layout two specials
	 */
	movieshow2,
	/**
	 * movieshow layout three specials
	 */
	movieshow3
}
