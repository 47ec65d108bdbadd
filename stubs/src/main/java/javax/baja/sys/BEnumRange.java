// Stand-in for the Niagara API (javax.baja.sys), written for this module; not Niagara itself.
package javax.baja.sys;

/** The ordinals of an enum with their tags; a frozen enum's range holds its values too. */
public final class BEnumRange extends BValue
{
  /** The empty range: each tag is its ordinal's number. */
  public static final BEnumRange DEFAULT = make(new int[0], new String[0]);

  public static BEnumRange make(int[] ordinals, String[] tags) { return new BEnumRange(ordinals, tags, null); }

  BEnumRange(int[] ordinals, String[] tags, BEnum[] values)
  {
    this.ordinals = ordinals.clone();
    this.tags = tags.clone();
    this.values = values;
  }

  /** The tag of the ordinal; an ordinal out of the range is its number. */
  public String getTag(int ordinal)
  {
    int i = indexOf(ordinal);
    return i < 0 ? Integer.toString(ordinal) : tags[i];
  }

  /** The tag for people: each $xx escape of the tag turned back into its character. */
  public String getDisplayTag(int ordinal, Context cx)
  {
    String tag = getTag(ordinal);
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < tag.length(); i++)
    {
      // Only the $xx form is undone here; Niagara's slot-name unescaping also reads $u followed by
      // four hex digits.
      if (tag.charAt(i) == '$' && i + 2 < tag.length())
      {
        s.append((char)Integer.parseInt(tag.substring(i + 1, i + 3), 16));
        i += 2;
      }
      else s.append(tag.charAt(i));
    }
    return s.toString();
  }

  /** The value of the ordinal; one out of the range is a dynamic enum when dynamicIfOutside, else refused. */
  public BEnum get(int ordinal, boolean dynamicIfOutside)
  {
    int i = indexOf(ordinal);
    if (i < 0 && !dynamicIfOutside) throw new IllegalArgumentException("no ordinal " + ordinal + " in " + this);
    return i < 0 || values == null ? BDynamicEnum.make(ordinal) : values[i];
  }

  public BEnum get(String tag)
  {
    for (int i = 0; i < tags.length; i++)
      if (tags[i].equals(tag)) return values == null ? BDynamicEnum.make(ordinals[i]) : values[i];
    throw new IllegalArgumentException("no tag " + tag + " in " + this);
  }

  public String toString() { return String.join(",", tags); }

  private int indexOf(int ordinal)
  {
    for (int i = 0; i < ordinals.length; i++) if (ordinals[i] == ordinal) return i;
    return -1;
  }

  private final int[] ordinals;
  private final String[] tags;
  private final BEnum[] values;
}
