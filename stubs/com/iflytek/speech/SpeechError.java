// Stand-in for the iFly speech SDK: an error reported to listeners (null means success).
package com.iflytek.speech;

public class SpeechError {
}
