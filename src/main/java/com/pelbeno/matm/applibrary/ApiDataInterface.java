package com.pelbeno.matm.applibrary;

/** Receives the reply text of one API call (or an "Error: ..." text when the call failed). */
public interface ApiDataInterface {
    void getResponse(String response);
}
