package com.ralvario.finosdk.models;

/**
 * Event posted on the SDK's event bus (FinoApplication.postEvent).
 */
public class EventMessage {
}
