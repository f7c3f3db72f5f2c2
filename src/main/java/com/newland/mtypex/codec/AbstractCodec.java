/*
 * An empty abstract base that adds nothing to the Codec contract.
 */
package com.newland.mtypex.codec;

public abstract class AbstractCodec implements Codec {

}
