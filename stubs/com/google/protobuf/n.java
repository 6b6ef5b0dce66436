// Stand-in for protobuf-lite's obfuscated "n": a message value set as a field of another message.
package com.google.protobuf;

public class n {
}
