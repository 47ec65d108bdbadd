// Stand-in for the Niagara API (javax.baja.util), written for this module; not Niagara itself.
package javax.baja.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** A module's texts, read from the classpath resource &lt;module&gt;.lexicon (key=value lines). */
public final class Lexicon
{
  public static Lexicon make(String module)
  {
    Properties texts = new Properties();
    try (InputStream in = Lexicon.class.getClassLoader().getResourceAsStream(module + ".lexicon"))
    {
      if (in != null) texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
    catch (IOException e) { throw new IllegalStateException(e); }
    return new Lexicon(texts);
  }

  private Lexicon(Properties texts) { this.texts = texts; }

  /** The text (the key when there is none) made into a tag: each character that is not a letter or a digit becomes $ and two hex digits. */
  public String getTextAsName(String key)
  {
    StringBuilder name = new StringBuilder();
    for (char c : texts.getProperty(key, key).toCharArray())
      name.append(Character.isLetterOrDigit(c) ? String.valueOf(c) : String.format("$%02x", (int)c));
    return name.toString();
  }

  private final Properties texts;
}
