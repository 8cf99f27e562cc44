package com.zalmelin.util;

/**
 * Expression calculator. parse() cuts an expression into tokens (words, quoted texts, tags,
 * operators, separators); evaluate() computes the token list, which the caller may rewrite in
 * between.
 * <p>
 * Operators, from the weakest: | (OR), & (AND), ! (NOT), the comparisons = == <> != < > <= >=
 * (with allowComparison), then ( ), and calls NAME(argument, ...) handed to functionHandler. The
 * words AND, OR, NOT and andText, orText, notText stand for &, |, !.
 * <p>
 * Operands: a word that names a field of store is that field's value in the current row (setRow),
 * a word of digits is a number, other words and quoted texts are texts. Words that carry a map of
 * rows (a search) are combined as sets: & keeps the rows of both, | the rows of either, ! the rows
 * of the map's baseMap that are not in it; mergeHandler may give the value of & and | first.
 */
public class MyCalc {

	public MyCalcFunctions functionHandler = null;
	public MyCalcMerge mergeHandler = null;

	// characters that belong to words beside letters, digits, marks and '_'
	public String wordChars = "._";
	public String operatorChars = "&|!";
	public int options = 0;
	public boolean mergeWordsAndNumbers = true;
	public boolean mergeWordsAndMarks = true;
	public boolean lineBreakEndsArray = false;
	// a line break ends a word even when spaces do not
	public boolean lineBreakEnds = true;
	// other punctuation ends a word (and is dropped) instead of belonging to it
	public boolean punctuationEnds = false;
	public boolean keepKeyVariables = true;
	public boolean allowAssignment = false;
	// comparisons are operators; without them < starts a tag that runs to >
	public boolean allowComparison = true;
	public boolean spaceEnds = true;
	// words of the program language for AND, OR, NOT (the English ones always count)
	public String andText = "";
	public String orText = "";
	public String notText = "";

	public MyVector tokens = new MyVector(); // of MyCalcToken
	public MyDataStoreBase store = null;

	private String expression = "";
	private int row = -1;
	private String errorMessage = "";
	private int pos;

	public MyCalc(String expression) {
		if (expression != null)
			parse(expression, -1);
	}

	/**
	 * Replaces the tokens with those of expr; row is the row of store whose fields the words name.
	 */
	public final void parse(String expr, int row) {
		if (expr == null)
			expr = "";
		expression = expr;
		this.row = row;
		errorMessage = "";
		tokens = new MyVector();
		StringBuilder word = new StringBuilder();
		int len = expr.length();
		for (int i = 0; i < len; i++) {
			char c = expr.charAt(i);
			char next = (i + 1 < len) ? expr.charAt(i + 1) : ' ';
			if (c == '"' || (c == '\'' && word.length() == 0)) {
				endWord(word);
				int end = expr.indexOf(c, i + 1);
				if (end == -1)
					fail("The closing quote is missing", expr.substring(i));
				tokens.add(new MyCalcToken(MyCalcToken.QUOTED, expr.substring(i + 1, end)));
				i = end;
			} else if (c == '<' && !allowComparison) {
				endWord(word);
				int end = expr.indexOf('>', i + 1);
				if (end == -1)
					fail("The closing > is missing", expr.substring(i));
				tokens.add(new MyCalcToken(MyCalcToken.TAG, expr.substring(i, end + 1)));
				i = end;
			} else if (Character.isWhitespace(c) && (spaceEnds || (lineBreakEnds && c == '\n'))) {
				endWord(word);
			} else if (operatorChars.indexOf(c) != -1 || c == '(' || c == ')') {
				endWord(word);
				String op = String.valueOf(c);
				if (c == '!' && next == '=' && allowComparison) {
					op = "!=";
					i++;
				}
				tokens.add(new MyCalcToken(MyCalcToken.OPERATOR, op));
			} else if (isWordChar(c, word)) {
				word.append(c);
			} else if (c == ',') {
				endWord(word);
				tokens.add(new MyCalcToken(MyCalcToken.SEPARATOR, ","));
			} else if (allowComparison && "=<>".indexOf(c) != -1) {
				endWord(word);
				String op = String.valueOf(c);
				if ("<=".equals(op + next) || ">=".equals(op + next) || "<>".equals(op + next)
						|| "==".equals(op + next)) {
					op = op + next;
					i++;
				}
				tokens.add(new MyCalcToken(MyCalcToken.OPERATOR, op));
			} else if (punctuationEnds || Character.isWhitespace(c)) {
				endWord(word);
			} else {
				word.append(c);
			}
		}
		endWord(word);
	}

	private boolean isWordChar(char c, StringBuilder word) {
		int type = Character.getType(c);
		return Character.isLetterOrDigit(c) || c == '_' || wordChars.indexOf(c) != -1
				|| type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK
				|| type == Character.ENCLOSING_MARK
				|| ((c == '\'' || c == '\u2019') && word.length() > 0);
	}

	private void endWord(StringBuilder word) {
		if (word.length() == 0)
			return;
		String w = word.toString();
		String upper = w.toUpperCase();
		word.setLength(0);
		if (upper.equals("AND") || upper.equals(andText.toUpperCase()))
			tokens.add(new MyCalcToken(MyCalcToken.OPERATOR, "&"));
		else if (upper.equals("OR") || upper.equals(orText.toUpperCase()))
			tokens.add(new MyCalcToken(MyCalcToken.OPERATOR, "|"));
		else if (upper.equals("NOT") || upper.equals(notText.toUpperCase()))
			tokens.add(new MyCalcToken(MyCalcToken.OPERATOR, "!"));
		else
			tokens.add(new MyCalcToken(MyCalcToken.WORD, w));
	}

	/**
	 * Sets the row the expression is evaluated on; expr is parsed when it differs from the last
	 * one.
	 */
	public final void setRow(String expr, int row) {
		if (expr != null && !expr.equals(expression))
			parse(expr, row);
		this.row = row;
	}

	/**
	 * The value of the tokens: a MyHashMap for map operands, else a Boolean, a number or a text.
	 */
	public final Object evaluate() {
		pos = 0;
		if (tokens.size() == 0)
			fail("The expression is empty", "");
		MyCalcToken result = evalOr();
		if (pos < tokens.size())
			fail("Unexpected", tokens.get(pos));
		return result.isMap() ? result.getMap() : valueOf(result);
	}

	public final String getErrorMessage() {
		String text = MyUtil.translate("Error in the expression") + ": " + expression;
		return (errorMessage.length() == 0) ? text : text + "\n" + errorMessage;
	}

	private void fail(String message, Object detail) {
		errorMessage = MyUtil.translate(message) + ": " + detail;
		throw new MyCalcException(getErrorMessage());
	}

	private boolean isOperator(String op) {
		return pos < tokens.size() && ((MyCalcToken) tokens.get(pos)).getOperator().equals(op);
	}

	private MyCalcToken evalOr() {
		MyCalcToken left = evalAnd();
		while (isOperator("|")) {
			MyCalcToken op = (MyCalcToken) tokens.get(pos++);
			left = combine(left, op, evalAnd());
		}
		return left;
	}

	private MyCalcToken evalAnd() {
		MyCalcToken left = evalNot();
		while (isOperator("&")) {
			MyCalcToken op = (MyCalcToken) tokens.get(pos++);
			left = combine(left, op, evalNot());
		}
		return left;
	}

	private MyCalcToken evalNot() {
		if (!isOperator("!"))
			return evalComparison();
		pos++;
		MyCalcToken operand = evalNot();
		if (!operand.isMap())
			return valueToken(Boolean.valueOf(!toBoolean(valueOf(operand))));
		MyHashMap map = operand.getMap();
		MyHashMap result = new MyHashMap();
		result.baseMap = map.baseMap;
		if (map.baseMap != null) {
			for (Object key : map.baseMap.keySet()) {
				if (!map.containsKey(key))
					result.put(key, null);
			}
		}
		return valueToken(result);
	}

	private MyCalcToken evalComparison() {
		MyCalcToken left = evalPrimary();
		String op = (pos < tokens.size()) ? ((MyCalcToken) tokens.get(pos)).getOperator() : "";
		if (!(op.equals("=") || op.equals("==") || op.equals("<>") || op.equals("!=")
				|| op.equals("<") || op.equals(">") || op.equals("<=") || op.equals(">=")))
			return left;
		pos++;
		int c = compareValues(valueOf(left), valueOf(evalPrimary()));
		boolean b;
		if (op.equals("=") || op.equals("=="))
			b = (c == 0);
		else if (op.equals("<>") || op.equals("!="))
			b = (c != 0);
		else if (op.equals("<"))
			b = (c < 0);
		else if (op.equals(">"))
			b = (c > 0);
		else if (op.equals("<="))
			b = (c <= 0);
		else
			b = (c >= 0);
		return valueToken(Boolean.valueOf(b));
	}

	private MyCalcToken evalPrimary() {
		if (pos >= tokens.size())
			fail("An operand is missing", "");
		int position = pos;
		MyCalcToken token = (MyCalcToken) tokens.get(pos++);
		if (token.getOperator().equals("(")) {
			MyCalcToken inner = evalOr();
			if (!isOperator(")"))
				fail("The closing ) is missing", "");
			pos++;
			return inner;
		}
		if (token.isWord() && isOperator("("))
			return callFunction(token, position);
		if (token.isWord() || token.isQuoted() || token.isMap())
			return token;
		fail("Unexpected", token);
		return null;
	}

	private MyCalcToken callFunction(MyCalcToken function, int position) {
		pos++; // (
		MyVector args = new MyVector();
		if (!isOperator(")")) {
			args.add(evalOr());
			while (pos < tokens.size() && ((MyCalcToken) tokens.get(pos)).isSeparator()) {
				pos++;
				args.add(evalOr());
			}
		}
		if (!isOperator(")"))
			fail("The closing ) is missing", function.getWord());
		pos++;
		MyCalcResult result = new MyCalcResult();
		if (functionHandler != null)
			functionHandler.callFunction(this, function.getWord(), position,
					(MyCalcToken[]) args.toArray(new MyCalcToken[args.size()]), result);
		if (!result.hasValue)
			fail("Unknown function", function.getWord());
		return valueToken(result.value);
	}

	private MyCalcToken combine(MyCalcToken left, MyCalcToken op, MyCalcToken right) {
		boolean and = op.getOperator().equals("&");
		if (left.isMap() && right.isMap()) {
			if (mergeHandler != null) {
				MyCalcResult result = new MyCalcResult();
				mergeHandler.merge(this, left, op, right, result);
				if (result.hasValue)
					return valueToken(result.value);
			}
			if (and)
				return valueToken(left.getMap().intersect(right.getMap()));
			MyHashMap union = new MyHashMap();
			union.baseMap = (left.getMap().baseMap != null) ? left.getMap().baseMap : right.getMap().baseMap;
			union.putAll(right.getMap());
			union.putAll(left.getMap());
			return valueToken(union);
		}
		boolean a = toBoolean(valueOf(left));
		boolean b = toBoolean(valueOf(right));
		return valueToken(Boolean.valueOf(and ? (a && b) : (a || b)));
	}

	private MyCalcToken valueToken(Object value) {
		MyCalcToken token = new MyCalcToken(MyCalcToken.VALUE, "");
		token.value = value;
		if (value instanceof MyHashMap)
			token.setMap((MyHashMap) value);
		return token;
	}

	private Object valueOf(MyCalcToken token) {
		if (token.isMap())
			return token.getMap();
		if (token.kind == MyCalcToken.VALUE)
			return token.value;
		if (token.isQuoted())
			return token.getQuotedText();
		String word = token.getWord();
		if (store != null && row >= 0 && store.hasField(word))
			return store.getValueAt(row, word);
		if (word.matches("-?[0-9]+(\\.[0-9]+)?"))
			return Double.valueOf(word);
		return word;
	}

	private boolean toBoolean(Object value) {
		if (!(value instanceof Boolean))
			fail("This is not a boolean expression", value);
		return ((Boolean) value).booleanValue();
	}

	private static int compareValues(Object a, Object b) {
		if (a == null || b == null)
			return (a == b) ? 0 : (a == null ? -1 : 1);
		if (a instanceof Number && b instanceof Number)
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		if (a.getClass() == b.getClass() && a instanceof Comparable)
			return ((Comparable) a).compareTo(b);
		return a.toString().compareTo(b.toString());
	}
}
