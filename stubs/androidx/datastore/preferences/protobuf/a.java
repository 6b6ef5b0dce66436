// Stand-in for DataStore's shaded AbstractMessageLite (obfuscated "a"): a message its schema writes.
package androidx.datastore.preferences.protobuf;

public abstract class a {
}
