/*
 * Splits an SQL script into separate statements. main first hides quoted strings, comments and
 * parenthesised spans behind ###n### placeholders, so that separators inside them are not seen. It
 * then cuts the masked, upper-cased text at semicolons and at GO lines, restores the placeholders
 * in each piece, and stores each piece in sqlStatements with the separator that came before it in
 * sqlTypes. findOccurrences gives a sorted list of positions for each marker, and mergeSequences
 * interleaves those lists by position into [list index, index within list] pairs that both phases
 * walk in order. If masking fails, the whole input is kept as one statement.
 */
package com.zalmelin.uiutil;

import com.zalmelin.db.MyCon;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public final class MySqlParser {
  /**
   * Static fields are initialised in textual order, so every array that allKeywords reads from
   * must be declared above it.
   */
  private static String[] clauseKeywords =
    {"SELECT","FROM","WHERE","GROUP BY","HAVING","ORDER BY","UNION"};
  private static String[] insertKeywords =
    {"INSERT","INTO","VALUES","SELECT"};
  private static String[] updateKeywords =
    {"UPDATE","SET","WHERE"};
  private static String[] deleteKeywords =
    {"DELETE","FROM","WHERE"};
  
  private static String[] ifKeywords =
    {"IF"};
  private static String[] beginKeywords =
    {"BEGIN"};
  private static String[] commitKeywords =
    {"COMMIT"};
  private static String[] rollbackKeywords =
    {"ROLLBACK"};
  private static String[] execKeywords =
    {"EXEC"};
  private static String[] createKeywords =
    {"CREATE"};
  private static String[] alterKeywords =
    {"ALTER"};
  private static String[] dropKeywords =
    {"DROP"};
  private static String[] declareKeywords =
    {"DECLARE"};
  
  /**
   * A flat list of single words, so two-word clauses such as GROUP BY appear as separate entries.
   */
  public static String[] allKeywords =
    {clauseKeywords[0],clauseKeywords[1],clauseKeywords[2],
    "GROUP","BY",clauseKeywords[4],
    "ORDER",clauseKeywords[6],
    insertKeywords[0],insertKeywords[1],insertKeywords[2],
    insertKeywords[3],
    updateKeywords[0],updateKeywords[1],updateKeywords[2],
    deleteKeywords[0],deleteKeywords[1],deleteKeywords[2],
    ifKeywords[0],
    beginKeywords[0],
    commitKeywords[0],
    rollbackKeywords[0],
    execKeywords[0],
    execKeywords[0],
    createKeywords[0],
    alterKeywords[0],
    dropKeywords[0],
    declareKeywords[0],
    "AS","ASC","DESC","EXISTS",
    "ELSE","OUTER","INNER","JOIN","LEFT","RIGHT","FULL","ON",
    "DISTINCT",
    "END",
    "EXECUTE",
    "TABLE","TRIGGER",
    "CHECK",
    "SHOW",
    "UNIQUE","INDEX",
    "DEFAULT",
    };
  
  public static String[] functionKeywords =
    {"CASE","WHEN","THEN","IN",
    "SUM",
    "AVG",
    "COUNT",
    "MAX",
    "MIN",
    };
  
  public static String[] operators =
    {"AND","OR","IS","NOT","NULL"
    ,"=","*","<",">","+","-","/","(",")",","
    ,"{","}"
    };
  
  /**
   * These one-element groups are also used as separators: main compares keyWord against
   * goKeyword[0] and semicolon[0].
   */
  private static String[] goKeyword =
    {"GO"};
  private static String[] semicolon =
    {";"};
  private static String[] unionKeyword=
    {"UNION"};
  private static String[] valuesKeyword=
    {"VALUES"};
  private static String[] newline=
    {"\n"};
  
  private static String[] dmlKeywords =
    {clauseKeywords[0],
     insertKeywords[0],
     updateKeywords[0],
     deleteKeywords[0]};
  private static String[] transactionKeywords =
    {commitKeywords[0],
     rollbackKeywords[0]};
  
  /**
   * Each element is a String[] whose first entry is the group's leading word; firstWords holds
   * those leading words in the same order.
   */
  private MyVector keywordGroups;
  private MyVector firstWords;

  /**
   * Parallel result lists: sqlStatements at index i was preceded by the separator in sqlTypes at
   * index i, and the first statement has type "".
   */
  private MyVector sqlStatements;
  private MyVector sqlTypes;
  private MyVector partFronts;
  private MyVector partEnds;
  private MyVector partTypes;
  
  private MyCon connection;
  /**
   * Stays "" without a connection, so the word-boundary tests in findOccurrences only count ASCII
   * letters and '_' as word characters.
   */
  private String extraWordChars = "";
  
  public MySqlParser(MyCon connection0) {
    connection=connection0;
    if (connection!=null) {
      extraWordChars=connection.getExtraWordChars();
    }
    // The insertion order sets the index of each group, and that index is shared with firstWords.
    keywordGroups = new MyVector();
    keywordGroups.add(clauseKeywords);
    keywordGroups.add(insertKeywords);
    keywordGroups.add(updateKeywords);
    keywordGroups.add(deleteKeywords);
    keywordGroups.add(ifKeywords);
    keywordGroups.add(beginKeywords);
    keywordGroups.add(commitKeywords);
    keywordGroups.add(rollbackKeywords);
    keywordGroups.add(execKeywords);
    keywordGroups.add(createKeywords);
    keywordGroups.add(alterKeywords);
    keywordGroups.add(dropKeywords);
    keywordGroups.add(declareKeywords);
    keywordGroups.add(goKeyword);
    keywordGroups.add(semicolon);
    keywordGroups.add(unionKeyword);
    keywordGroups.add(valuesKeyword);
    keywordGroups.add(newline);
    
    firstWords = new MyVector();
    for (int i=0;i<keywordGroups.size();i++) {
      String[] group=(String[])keywordGroups.get(i);
      firstWords.add(group[0]);
    }
    
    sqlStatements = new MyVector();
    sqlTypes = new MyVector();
    partFronts = new MyVector();
    partEnds = new MyVector();
    partTypes = new MyVector();
  }
  
  // megkeresi searchWord osszes elofordulasat stringben
  // ha startWordBound, akkor a searchWord elott szohatarnak kell lennie
  // ha endWordBound, akkor a searchWord utan szohatarnak kell lennie
  private static void findOccurrences(
      String string,
      String searchWord,
      MyVector foundPositions,
      boolean startWordBound,
      boolean endWordBound,
      String extraWordChars) {
    
    (foundPositions).clear();
    
    // An empty marker yields no positions, which is how main switches a marker off.
    if ("".equals(searchWord))
      return;
    
    int pos=0;
    
    while (true) {
      // Searching again from pos + 1 lets matches overlap, so "--" is found at both 0 and 1 in
      // "---".
      pos = string.indexOf(searchWord,pos);
      // A match is kept only if it passes the boundary tests that were requested.
      boolean correct=pos!=-1;
      if (pos!=-1) {
        if (startWordBound) {
          // A match at the start of the string, or one ending at the end of the string, meets the
          // boundary rule with nothing to check.
          if (pos!=0) {
            char beforeCh = string.charAt(pos-1);
            if ((beforeCh>='a' && beforeCh<='z')
              || (beforeCh>='A' && beforeCh<='Z')
              || (beforeCh=='_')
              || (extraWordChars.indexOf(beforeCh)!=-1))
              correct=false;
          }
        }
        if (endWordBound) {
          if (pos+searchWord.length()<string.length()) {
            char afterCh = string.charAt(pos+searchWord.length());
            if ((afterCh>='a' && afterCh<='z')
              || (afterCh>='A' && afterCh<='Z')
              || (afterCh=='_')
              || (extraWordChars.indexOf(afterCh)!=-1))
              correct=false;
          }
        }
      }
      if (pos==-1)
        break;
      if (correct)
        (foundPositions).add(new Integer(pos));
      pos++;
    } // while true
    
  } // findOccurrences

  /**
   * Each input list must hold ascending Integer positions. The output holds one [list index, index
   * within list] pair per position, in ascending position order.
   */
  private static void mergeSequences(
      MyVector sequences, 
      MyVector mergedSequence) {
    
    MyVector osszesen = mergedSequence;
    osszesen.clear();

    // The total count is used only to log a mismatch at the end.
    int osszdb = 0;
    for (int l=0;l<sequences.size();l++)
      osszdb = osszdb + ((MyVector)sequences.get(l)).size();
    int subSequencesSize = sequences.size();

    int[] actPositions = new int[subSequencesSize];
    for (int m=0;m<subSequencesSize;m++) {
      actPositions[m] = 0;        
    } // for m

    // Positions below fixpoint, the last value taken, are not candidates; ascending inputs keep
    // every remaining head at or above it.
    int fixpoint = -1;
    
    // osszesen elemei: [sequence indexe, sorszam a sequence-en belul]
    int minSequenceI = 0;
    while (true) {
      int min = -1;
      boolean van = false;
      for (int k=0;k<subSequencesSize;k++) {
        MyVector sequence = (MyVector)sequences.get(k);
        if (actPositions[k]<sequence.size()) {
          int pos1 = ((Integer)sequence.get(actPositions[k])).intValue();
          if (pos1 >= fixpoint) {
            // Seeds min one above the first candidate so the strict test below accepts it.
            if (min==-1) min = pos1+1; // legyen biztosan nagyobb
            // On equal positions the lower list index wins, because the test is strict; the other
            // list's entry is taken on the next pass.
            if (pos1<min) {
              min = pos1;
              minSequenceI = k;
              van = true;
            } // if
          } // if
        } // if
      } // for
      if (!van)
        break;
      fixpoint = min;
      MyVector minPair = new MyVector();
      minPair.add(new Integer(minSequenceI));
      minPair.add(new Integer(actPositions[minSequenceI]));
      osszesen.add(minPair);
      actPositions[minSequenceI]++;
    } // while true
    
    // Rendezes:
    for (int k=0;k<osszesen.size();k++) {
      for (int l=k+1;l<osszesen.size();l++) {
        MyVector pairK = (MyVector)osszesen.get(k);
        int ki_sequence = ((Integer)pairK.get(0)).intValue();
        int ki_inSequence = ((Integer)pairK.get(1)).intValue();
        int ki_pos = ((Integer)((MyVector)sequences.get(ki_sequence)).get(ki_inSequence)).intValue();
        MyVector pairL = (MyVector)osszesen.get(l);
        int kj_sequence = ((Integer)pairL.get(0)).intValue();
        int kj_inSequence = ((Integer)pairL.get(1)).intValue();
        int kj_pos = ((Integer)((MyVector)sequences.get(kj_sequence)).get(kj_inSequence)).intValue();
        if (ki_pos>kj_pos) {
          osszesen.set(l,pairK);
          osszesen.set(k,pairL);
        }
      } // for l
    } // for k
    
    // vizsgalat:
    if (osszesen.size()!=osszdb) {
      MyUtil.log("osszdb:"+osszdb);
      MyUtil.log("sorrend.size():"+osszesen.size());
    }

    return;
  } // mergeSequences
  
  
  
  //////////////////////////////////////////////////////////////////////////////
  
  // starts, ends vektorbol a sql feldolgozasa utan visszapotolja az eredeti szovegreszeket
  private static String applyReplacements(
    String part,
    MyVector starts,
    MyVector ends) {
    
    // Each placeholder is unique, such as ###0### or ###1###, so every placeholder is replaced
    // with the exact text it hid.
    for (int i=0;i<starts.size();i++) {
      String end=(String)ends.get(i);
      String start=(String)starts.get(i);
      part = MyUtil.replaceAll(part,end,start);
    }
    
    return part;
  }

  
  @Override
  public final String toString() {
    return (
        "sqlFulls:"+sqlStatements.toString()
        +"\nsqlTypes:"+sqlTypes.toString()
        +"\npartFronts:"+partFronts.toString()
        +"\npartEnds:"+partEnds.toString()
        +"\npartTypes:"+partTypes.toString()
        + "\n"
        );
  }
  
  /////////////////////////////////////////////////////////////////////////////////
  
  public static void main(String[] args) {
    
    // The first command-line argument is parsed if one is given; otherwise a sample query is
    // parsed.
    String sql = args.length > 0 ? args[0] :
        "\n"+
        "   select * from admin";
    // With no connection, no hash-comment or identifier-quote settings are read, and there are no
    // extra word characters.
    MySqlParser mySqlParser = new MySqlParser(null);
    // The order here is the sequence index used later: 0 is GO and 1 is the semicolon.
    MyVector goVec = new MyVector();
    goVec.add("GO");
    goVec.add(";");
    
    int startSzo=0;
    int goMerret=0;
    boolean lepte=false;
    String keyWord="";
    mySqlParser.sqlStatements.clear();
    mySqlParser.sqlTypes.clear();
    MyVector sqlResults = new MyVector();
    MyVector starts = new MyVector();
    MyVector ends = new MyVector();
    MyCon connection = mySqlParser.connection;
    String extraWordChars = mySqlParser.extraWordChars;
    boolean stringKellVisszahuzas=true;
    boolean sikerult=true;
    
    /////////////////////////////////
    // SQL STRINGEK ES KOMMENTEK KIEMELESE A SQL-EN BELUL
    MyVector subSequences = new MyVector();
    // Column i describes one marker: kezds is its opening text and vgs its closing text, ""
    // meaning it opens nothing. acts0 "N" swaps the span for a placeholder and "I" drops it. acts1
    // "I" makes an unterminated span, or a stray closer with no vgs, an error, while "N" lets the
    // span run to the end. reacts0/reacts1 require a word boundary before/after the match.
    // skips0/skips1 control nesting.
    String[] kezds={"'","\"","--","/*",  "*/","\n",     "(",")",   "#", ""};
    String[] vgs= {"'","\"","\n","*/",   "",  "",      ")","",    "\n",""};
    String[] acts0={"N","N", "I", "I",    "",  "",    "N", "",    "I", "N"};
    String[] acts1={"I","I", "N", "I",    "I", "N",   "I", "I",   "N", "I"};
    String[] reacts0={"N","N", "N", "N",    "N", "N",    "N", "N",   "I", "N"};
    String[] reacts1={"N","N", "N", "N",    "N", "N",    "N", "N",   "N", "N"};
    String[] skips0={"N","N", "N", "I",    "", "N",     "I","",    "N", "N"};
    String[] skips1={"N","N", "N", "N",    "", "N",     "I","",    "N", "N"};
    // Blanking the "#" entry turns off its search, because findOccurrences returns nothing for "".
    if (connection!=null) {
      if (!connection.supportsHashComments()) {
        kezds[8] = "";
        vgs[8] = "";
        acts1[8] = "N";
      }
    }
    if (connection!=null) {
      MyCon.ensureInitialized();
    }
    
    // a kommentek is helyettesitodnek
    if (stringKellVisszahuzas) {
      // Comments are now replaced by placeholders instead of being dropped, so their text comes
      // back in the output.
      acts0[2]="N";
      acts0[3]="N";
      acts0[8]="N";
    }
    
    // Only the first nine markers are searched, unless the connection has its own identifier quote
    // that differs from both quote characters; that quote becomes a tenth string-like marker.
    int stringenyek=9;
    if (connection!=null) {
      if (!MyUtil.isEmpty(connection.getIdentifierQuote())
        && !connection.getIdentifierQuote().equals("\"")
        && !connection.getIdentifierQuote().equals("'")) {
        kezds[9]=connection.getIdentifierQuote();
        vgs[9]=connection.getIdentifierQuote();
        stringenyek++;
      }
    }
    
    for (int i=0;i<stringenyek;i++) {
      MyVector allPos = new MyVector();
      boolean checkBefore = false;
      boolean checkAfter = false;
      if (reacts0[i].equals("I"))
        checkBefore = true;
      if (reacts1[i].equals("I"))
        checkAfter = true;
      findOccurrences(sql, kezds[i], allPos, checkBefore, checkAfter, extraWordChars);
      subSequences.add(allPos);
    }
    MyVector osszesen = new MyVector();
    mergeSequences(subSequences, osszesen);
    
    StringBuilder sqlMinusStrings = new StringBuilder(sql.length());
    int wasY=0;
    
    MyVector actsVector = new MyVector();
    int m=0;
    // Walks the merged markers in position order. Each opener consumes everything up to its
    // matching closer, and markers inside the span are skipped because m jumps past the closer.
    while (m<osszesen.size()) {
      int subSequenceI = ((Integer)((MyVector)osszesen.get(m)).get(0)).intValue();
      int inSubSequence = ((Integer)((MyVector)osszesen.get(m)).get(1)).intValue();
      String act0 = kezds[subSequenceI];
      String act1 = vgs[subSequenceI];
      int startPos = 
        ((Integer)((MyVector)subSequences.get(subSequenceI)).get(inSubSequence)).intValue();
      
      if (!vgs[subSequenceI].equals("")) 
      {
        boolean stringVege=false;
        int endPos=0;
        int ci;
        // a lezaro marker keresese, egymasba agyazassal:
        for (ci=m+1;ci<osszesen.size();ci++) {
          int subSequenceI2 = ((Integer)((MyVector)osszesen.get(ci)).get(0)).intValue();
          int inSubSequence2 = ((Integer)((MyVector)osszesen.get(ci)).get(1)).intValue();
          String marker = kezds[subSequenceI2];
          endPos = 
            ((Integer)((MyVector)subSequences.get(subSequenceI2)).get(inSubSequence2)).intValue();
          // A closer pops the innermost open marker. The span ends only when the stack is empty,
          // and at that point subSequenceI is the outermost marker.
          if (marker.equals(act1)) {
            if (actsVector.size()!=0)
              actsVector.removeAt(actsVector.size()-1);
            if (actsVector.size()==0) {
              stringVege=true;
              break;
            }
            subSequenceI = ((Integer)actsVector.get(actsVector.size()-1)).intValue();
            act0 = kezds[subSequenceI];
            act1 = vgs[subSequenceI];
          } else if ((skips1[subSequenceI].equals("I") || marker.equals(act0))
              && (skips1[subSequenceI].equals("I") || !marker.equals(act0)
                   || skips0[subSequenceI].equals("I"))
              && (!acts1[subSequenceI2].equals("N") || !vgs[subSequenceI2].equals(""))) {
            if (actsVector.size()==0) {
              actsVector.add(new Integer(subSequenceI));
            }
            actsVector.add(new Integer(subSequenceI2));
            subSequenceI=subSequenceI2;
            act0 = kezds[subSequenceI];
            act1 = vgs[subSequenceI];
          }
        } // for ci
        // An unterminated "--" or "#" comment simply runs to the end of the input.
        if (!stringVege && acts1[subSequenceI].equals("N")) {
          endPos=sql.length()-1;
          stringVege=true;
        }
        if (stringVege) {
          // The span includes its closer. For "'ab'" at 0, endPos is 3 and the substring is (0,
          // 3+1) = "'ab'"; in "'it''s'" the quotes at 0,3,4,6 give two spans, "'it'" and "'s'".
          String part = sql.substring(startPos,endPos+1+vgs[subSequenceI].length()-1);
          m=ci+1;
          String replaceString;
          if (acts0[subSequenceI].equals("N")) {
            // The placeholder number is the index the span is stored at in starts.
            replaceString="###"+String.valueOf(starts.size())+"###";
            starts.add(part);
            ends.add(replaceString);
          } else {
            replaceString = "";
          }
          
          sqlMinusStrings.append(sql.substring(wasY,startPos) + replaceString);
          wasY = endPos+1+vgs[subSequenceI].length()-1;
          continue;
        }
        // An opener without a closer that must be closed, such as an unfinished quote, abandons
        // the masking.
        MyUtil.log("   Error in the sql:"+act0);
        osszesen.size();
        sqlMinusStrings = new StringBuilder(sql);
        wasY = sql.length();
        sikerult=false;
        break;
      } // if not ""
      if (acts1[subSequenceI].equals("I")) {
        sikerult=false;
        break;
      }
      m++;
    } // while m
    sqlMinusStrings.append(sql.substring(wasY));
    
    // After a failure the raw text is used and no placeholders remain.
    if (!sikerult) {
      starts.clear();
      ends.clear();
      sqlMinusStrings = new StringBuilder(sql);
    }
    sqlResults.add(sqlMinusStrings.toString());
    
    String s = (String)sqlResults.get(0);
    char[] sBigChars = s.toCharArray();
    for (int ui=0;ui<sBigChars.length;ui++)
      sBigChars[ui] = Character.toUpperCase(sBigChars[ui]);
    // Upper-casing one char at a time keeps the same length, so positions in sBig also index s.
    String sBig = new String(sBigChars);
    
    MyVector findSeqs = new MyVector();
    for (int j=0;j<goVec.size();j++) {
      MyVector allPos = new MyVector();
      // egesz szora kell illeszkednie, ha tobb karakteres
      boolean kezdobetu = true;
      String goWord = (String)goVec.get(j);
      // "GO" must stand as a whole word; ";" is matched anywhere.
      if (goWord.length()<=1)
        kezdobetu = false;
      findOccurrences(sBig, goWord, allPos, kezdobetu,kezdobetu,mySqlParser.extraWordChars);
      findSeqs.add(allPos);
    } // for j
    
    MyVector mySqlOsszesen1 = new MyVector();
    mergeSequences(findSeqs, mySqlOsszesen1);
    
    int i=0;
    String type="";
    // i runs one past the last separator. That extra pass cuts at the end of the text, and the
    // pass after it finishes.
    while (true) {
      if (i>mySqlOsszesen1.size()) {
        // With no separators or a failed mask, the pieces collected are replaced by the whole raw
        // input with type "".
        if (!sikerult || mySqlOsszesen1.size()==0) {
          mySqlParser.sqlStatements.clear();
          mySqlParser.sqlStatements.add(sql);
          mySqlParser.sqlTypes.clear();
          mySqlParser.sqlTypes.add("");
        }
        MyUtil.log("sikerult:"+sikerult);
        MyUtil.log("\n\n\nmySqlParser:"+mySqlParser);
        return;
      }
      int startPos0;
      if (i<mySqlOsszesen1.size()) {
        int goIndex = ((Integer)((MyVector)mySqlOsszesen1.get(i)).get(0)).intValue();
        int inSequence = ((Integer)((MyVector)mySqlOsszesen1.get(i)).get(1)).intValue();
        keyWord = (String)goVec.get(goIndex);
        startPos0 = ((Integer)((MyVector)findSeqs.get(goIndex)).get(inSequence)).intValue();
      } else {
        startPos0 = sBig.length();
      }
      boolean vagas = true;
      if (i<mySqlOsszesen1.size()) {
        if (keyWord.equals(goKeyword[0])) {
          goMerret = keyWord.length();
          // a GO-nak kulon sorban kell allnia
          int j;
          // Finds the line holding GO. j stops on the preceding '\n' or at 0, and k stops on the
          // following '\n' or at the last character.
          for (j=startPos0; j>=0 && sBig.charAt(j)!='\n'; j--) {
          }
          if (j<0)
            j=0;
          int k;
          for (k=startPos0; k<sBig.length() && sBig.charAt(k)!='\n'; k++) {
          }
          if (k>=sBig.length())
            k=sBig.length()-1;
          String line = sBig.substring(j,k+1);
          line = MyUtil.replaceAll(line,"\n","");
          line = MyUtil.replaceAll(line,"\t","");
          line = line.trim();
          if (!line.equals(goKeyword[0])) {
            lepte = false;
          } else {
            lepte = true;
            // Skips GO through the end of its line. In "SELECT 1\nGO\nSELECT 2", GO is at 9, k is
            // 11, and goMerret is 3, so the next statement starts at 12.
            goMerret = sBig.substring(startPos0,k+1).length();
          }
        } else if (keyWord.equals(semicolon[0])) {
          goMerret = keyWord.length();
          lepte = true;
        }
        // lepte is left over from earlier iterations, but a cut happens only when the current
        // separator has just set it: GO on its own line, or any semicolon. A GO inside a line
        // stays in the statement text.
        if ((!lepte || !keyWord.equals(goKeyword[0])) && (!lepte || !keyWord.equals(semicolon[0])))
          vagas = false;
      }
      if (vagas) {
        // Pieces are cut from s, not sBig, so the original case is kept before the hidden text is
        // restored.
        String part = applyReplacements(s.substring(startSzo, startPos0),starts,ends);
        String s8 = MyUtil.replaceAll(part,"\n","");
        s8 = MyUtil.replaceAll(s8,"\t","");
        s8 = s8.trim();
        // Pieces that are blank apart from newlines, tabs and spaces are dropped. A piece holding
        // only a comment is kept, because its text has been restored.
        if (!s8.equals("")) {
          mySqlParser.sqlTypes.add(type);
          mySqlParser.sqlStatements.add(part);
        }
        // The separator that ended this piece becomes the type of the next one. For "a; b", "a"
        // gets "" and " b" gets ";".
        type = keyWord;
        startSzo = startPos0;
        // Moves the start past the separator, so the ";" or the GO line is left out of the next
        // piece.
        if (lepte && (keyWord.equals(goKeyword[0]) || keyWord.equals(semicolon[0])))
          startSzo = startSzo + goMerret;
      }
      i++;
    } // while true
  }

}
