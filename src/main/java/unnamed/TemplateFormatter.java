/*
 * Fills numbered placeholders by plain string replacement and leaves every other brace token as it
 * is.
 */
package unnamed;

// 报文模板：用参数依次替换 {0}、{1}…，其它 {名称} 保留
public class TemplateFormatter {

	public static String format(String template, Object... args) {
		String result = template;
		// Highest index first: format("{0}-{1}", "a", "b") becomes "{0}-b" and then "a-b". A null
		// argument is inserted as "null".
		for (int i = args.length - 1; i >= 0; i--) {
			result = replaceToken(result, String.valueOf(i), String.valueOf(args[i]));
		}
		return result;
	}

	public static String replaceToken(String template, String token, String value) {
		return template.replace("{" + token + "}", value);
	}
}
