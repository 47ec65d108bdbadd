// Stand-in for a Niagara station, written for this module; not Niagara itself.
package station;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.stream.IntStream;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BInteger;
import javax.baja.sys.BNumber;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;

/**
 * A stand-in station: a running root component driven by typed commands, one a line,
 * from a script file or standard input:
 * add PATH CLASS, set PATH SLOT VALUE, invoke PATH ACTION [VALUE], wait MS, show PATH.
 */
public class Station
{
  public static void main(String[] args) throws Exception
  {
    Station station = new Station();
    try (BufferedReader in = args.length > 0 ? Files.newBufferedReader(Path.of(args[0])) : new BufferedReader(new InputStreamReader(System.in)))
    {
      for (String line = in.readLine(); line != null; line = in.readLine()) System.out.print(station.exec(line));
    }
  }

  public Station() throws Exception { Sys.startStation(root); }

  /** Runs one command and returns what it prints; a refused command prints why, and the station goes on. */
  public String exec(String line)
  {
    String[] w = line.trim().split("\\s+", 4);
    if (w[0].isEmpty() || w[0].startsWith("#")) return "";
    try
    {
      if (w.length < 2 || !COMMANDS.contains(w[0])) throw new IllegalArgumentException(USAGE);
      if (w[0].equals("wait"))
      {
        Thread.sleep(Long.parseLong(w[1]));
        return "waited " + w[1] + " ms\n";
      }
      return Sys.runOnEngine(() -> run(w));
    }
    catch (Exception e)
    {
      return "refused: " + line.trim() + ": " + e + "\n";
    }
  }

  /** The component or value at the path: / is the station, /a/b is b under a. */
  public BValue lookup(String path)
  {
    BValue value = root;
    for (String name : path.split("/"))
    {
      if (name.isEmpty()) continue;
      value = value instanceof BComplex ? ((BComplex)value).get(name) : null;
      if (value == null) throw new IllegalArgumentException("nothing at " + path);
    }
    return value;
  }

  private String run(String[] w) throws Exception
  {
    BComplex target = (BComplex)lookup(w[0].equals("add") ? w[1].substring(0, w[1].lastIndexOf('/') + 1) : w[1]);
    switch (w[0])
    {
      case "add":
        BValue child = (BValue)Class.forName(w[2]).getDeclaredConstructor().newInstance();
        ((BComponent)target).add(w[1].substring(w[1].lastIndexOf('/') + 1), child);
        return "added " + w[1] + " " + child.getType() + "\n";
      case "set":
        Property property = target.getProperty(w[2]);
        target.set(property, parse(target.get(property), w.length > 3 ? w[3] : ""), null);
        return w[1] + " " + w[2] + " = " + text(target, property) + "\n";
      case "invoke":
        Action action = target.getAction(w[2]);
        ((BComponent)target).invoke(action, w.length > 3 ? parse(action.getParameterDefault(), w[3]) : null, null);
        return "invoked " + w[1] + " " + w[2] + "\n";
      case "show":
        StringBuilder s = new StringBuilder(w[1] + " " + target.getType() + "\n");
        for (Slot slot : target.getSlots())
        {
          if ((target.getFlags(slot) & Flags.HIDDEN) != 0) continue;
          s.append("  ").append(slot.getName()).append(slot instanceof Action ? " (action)" : " = " + text(target, (Property)slot)).append('\n');
        }
        return s.toString();
      default:
        throw new IllegalArgumentException(USAGE);
    }
  }

  /** The value as shown: a status value with its status, an enum with its tag in the slot's facets. */
  private static String text(BComplex owner, Property property)
  {
    BValue value = owner.get(property);
    BValue range = owner.getSlotFacets(property).get("range");
    BValue shown = value instanceof BStatusValue ? ((BStatusValue)value).getValueValue() : value;
    String s = shown instanceof BEnum && range instanceof BEnumRange ? ((BEnumRange)range).getTag(((BEnum)shown).getOrdinal()) : shown.toString(null);
    return (value instanceof BStatusValue ? s + " " + ((BStatusValue)value).getStatus() : s).replace("\n", "\\n");
  }

  /** The text read as a value of the current value's type. */
  private static BValue parse(BValue current, String text)
  {
    if (current instanceof BStatusValue)
    {
      BStatusValue value = (BStatusValue)current.newCopy();
      if (text.equals("null")) value.setStatusNull(true);
      else
      {
        value.setValueValue(parse(value.getValueValue(), text));
        value.setStatus(BStatus.ok);
      }
      return value;
    }
    if (current instanceof BBoolean)
    {
      if (!text.equals("true") && !text.equals("false")) throw new IllegalArgumentException("true or false: " + text);
      return BBoolean.make(text.equals("true"));
    }
    if (current instanceof BInteger && text.matches("-?\\d+")) return BInteger.make(Integer.parseInt(text));
    if (current instanceof BFloat) return BFloat.make(Float.parseFloat(text));
    if (current instanceof BNumber) return BDouble.make(Double.parseDouble(text));
    if (current instanceof BRelTime) return BRelTime.make(Long.parseLong(text));
    if (current instanceof BAbsTime) return BAbsTime.make(LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    if (current instanceof BFrozenEnum) return ((BFrozenEnum)current).getRange().get(Integer.parseInt(text), false);
    if (current instanceof BEnum) return BDynamicEnum.make(Integer.parseInt(text));
    if (current instanceof BString) return BString.make(text);
    if (current instanceof BFacets)
    {
      String[] tags = text.split(",");
      return BFacets.makeEnum(BEnumRange.make(IntStream.range(0, tags.length).toArray(), tags));
    }
    throw new IllegalArgumentException("can't read a value for " + (current == null ? "nothing" : current.getType()));
  }

  private static final List<String> COMMANDS = List.of("add", "set", "invoke", "wait", "show");
  private static final String USAGE = "add PATH CLASS | set PATH SLOT VALUE | invoke PATH ACTION [VALUE] | wait MS | show PATH";

  /**
   * The root here is a plain BComponent, unlike a Niagara station, whose root component is a
   * BStation.
   */
  private final BComponent root = new BComponent();
}
