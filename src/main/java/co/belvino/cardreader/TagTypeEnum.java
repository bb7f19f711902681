/*
 * Classifies a tag as either primitive or constructed; only these two values exist.
 */
package co.belvino.cardreader;

public enum TagTypeEnum{
  PRIMITIVE, CONSTRUCTED
}
