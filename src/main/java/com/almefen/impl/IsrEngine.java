/*
 * Selects a recognition engine; toString gives each constant a display label while name() keeps
 * the constant name.
 */
package com.almefen.impl;

/**
 * 枚举，语音识别引擎
 */
public enum IsrEngine {

	iFly{
		@Override
		public String toString() {
			return "讯飞";
		}
	},
	Google{
		@Override
		public String toString() {
			return "谷歌";
		}
	},
	Nuance{
		@Override
		public String toString() {
			return "Nuance";
		}
	};
}
