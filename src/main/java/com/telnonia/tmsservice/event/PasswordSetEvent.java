/*
 * Its only member is a no-argument constructor, so all instances are interchangeable.
 */
package com.telnonia.tmsservice.event;

/**
 * Has no fields; the event's type alone carries its meaning.
 */
public class PasswordSetEvent {
    public PasswordSetEvent() {
    }
}
