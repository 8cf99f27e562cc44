/*
 * Looks up one word in the dictionary chosen in the dialog, on its own thread. From the searched
 * word it tries English irregular verb forms, removed suffixes with spelling repairs, removed
 * prefixes and, for languages other than English, shortened word endings, and sends each probe
 * through MyTranslateDialog.findEntries. Matches collect in two parallel vectors: results holds
 * headwords and values holds meanings. addResults appends to them, while mergeResults with toEnd
 * false puts multi-word phrase hits in front. knownWords records the forms that matched, so the
 * later phrase and prefix steps build on forms found earlier. The finished vectors go to
 * MyTranslateDialog$3 through MyUtil.runLater, and the dialog's searchThread is cleared on exit
 * whether or not the search failed.
 */
package com.zalmelin.dialogs;

import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

/**
 * MyTranslateDialog.startSearch creates an instance, stores it in the dialog's searchThread and
 * then calls start(), so run executes off the thread that built the dialog.
 */
public class MyTranslateDialog$SearchThread
    extends Thread {
  private String word = null;

  /**
   * Receives the underlinedWord argument of startSearch and is appended after each known form to
   * probe two-word phrases. It is an empty string when the search comes from the Look up button.
   */
  private String secondWord = null;

  /**
   * Receives the surroundings argument of startSearch. It is used in the one-extra-word probe and,
   * after secondWord, in the three-word probe.
   */
  private String thirdWord = null;

  /**
   * Supplies the language and dictionary selections and the parallel verb tables, and receives
   * results through addResults. Its searchThread field is reset in the finally block of run.
   */
  private MyTranslateDialog dialog = null;

  public MyTranslateDialog$SearchThread(MyTranslateDialog translateDialog,
      String word, String secondWord, String thirdWord) {
    super();

    this.dialog = translateDialog;
    this.word = word;
    this.secondWord = secondWord;
    this.thirdWord = thirdWord;
  }

  public void run() {
    try {
      MyTranslateDialog dialog = this.dialog;
      String word = this.word;
      String secondWord = this.secondWord;
      String thirdWord = this.thirdWord;
      // results.get(i) is a headword and values.get(i) is its meaning. Every add in this method
      // pairs one call on each vector, so the two vectors stay the same length.
      MyVector results = new MyVector();
      MyVector values = new MyVector();

      // An empty language combo is treated as English, so the English suffix list and verb table
      // apply.
      String language = (String) dialog.languageCombo.getSelectedItem();
      if (language == null) {
        language = "en";
      }

      // Only English gets suffixes; for any other language this list stays empty. An empty list
      // skips the suffix loop and switches on the shortened-ending loop further down.
      MyVector suffixes = new MyVector();

      if ("en".equals(language)) {
        // Every matching suffix is tried, with no break after a hit. For example, "boxes" is
        // probed as "box" through "es" and as "boxe" through "s".
        suffixes.add("less");
        suffixes.add("ness");
        suffixes.add("es");
        suffixes.add("ers");
        suffixes.add("s");
        suffixes.add("ing");
        suffixes.add("ed");
        suffixes.add("d");
        suffixes.add("fully");
        suffixes.add("ful");
        suffixes.add("ly");
        suffixes.add("y");
        suffixes.add("est");
        suffixes.add("er");
        suffixes.add("al");
        suffixes.add("ance");
        suffixes.add("able");
        suffixes.add("tion");
      }

      MyVector prefixes = new MyVector();

      // Only English and Hungarian have prefix lists. Any other language gets an empty list, so
      // the prefix loop below finds no match for it.
      if ("en".equals(language)) {
        prefixes.add("dis");
        prefixes.add("a");
        prefixes.add("de");
        prefixes.add("be");
        prefixes.add("un");
        prefixes.add("pre");
        prefixes.add("pro");
        prefixes.add("pos");
        prefixes.add("re");
        prefixes.add("en");
        prefixes.add("in");
        prefixes.add("out");
        prefixes.add("over");
      } else if ("hu".equals(language)) {
        prefixes.add("fel");
        prefixes.add("föl");
        prefixes.add("le");
        prefixes.add("meg");
        prefixes.add("ki");
        prefixes.add("be");
        prefixes.add("bé");
        prefixes.add("át");
        prefixes.add("össze");
        prefixes.add("vissza");
        prefixes.add("el");
        prefixes.add("rá");
        prefixes.add("ide");
        prefixes.add("oda");
        prefixes.add("szét");
        prefixes.add("elé");
        prefixes.add("felé");
        prefixes.add("felől");
        prefixes.add("belé");
        prefixes.add("ellene");
        prefixes.add("felül");
        prefixes.add("alul");
        prefixes.add("körül");
        prefixes.add("mellől");
        prefixes.add("rajta");
        prefixes.add("együtt");
        prefixes.add("alá");
        prefixes.add("alól");
        prefixes.add("fölé");
        prefixes.add("által");
        prefixes.add("elöl");
        prefixes.add("elől");
        prefixes.add("félre");
        prefixes.add("hozzá");
        prefixes.add("tova");
      }

      MyVector knownWords = new MyVector();
      // Starts with the searched word. Each form that later yields an exact dictionary entry is
      // added, and the phrase and prefix steps read from this list.
      knownWords.add(word);

      MyDictDbFile d = (MyDictDbFile) dialog.dictionaryCombo.
          getSelectedItem();
      // With no dictionary selected, every lookup is skipped and empty vectors are handed on at
      // the end.
      if (d != null) {
        boolean addSemiResults = false;
        // The exact-only call stores the single row at the search position. The second call scans
        // again with neighbouring rows, and the duplicate check inside findEntries keeps that
        // first row from appearing twice.
        MyTranslateDialog.findEntries(d, word, results, values, addSemiResults);

        addSemiResults = true;
        // Words of one or two characters get no neighbouring rows. A search for "at" therefore
        // returns at most the one row found.
        if (word.length() < 3) {
          addSemiResults = false;
        }
        MyTranslateDialog.findEntries(d, word, results, values, addSemiResults);

        // English verbs may be stored with a leading "to", so the word is also probed as, for
        // example, "to run".
        if ("en".equals(language)) {
          MyTranslateDialog.findEntries(d, "to " + word, results, values,
                addSemiResults);
          knownWords.add("to " + word);
        }

        if ("en".equals(language)) {
          String testedWord = word;
          String infinitive = "";
          // A leading "to " is dropped before the verb table is searched, so "to went" is looked
          // up as "went".
          if (testedWord.startsWith("to ")) {
            testedWord = testedWord.substring(3);
          }
          // The four verb vectors are parallel, so an index found in any one of them selects the
          // same verb in all of them. Infinitives are checked first: "saw" resolves to the row
          // whose infinitive is "saw", not to "see", while "went" falls through to pastTenses and
          // yields "go".
          int foundIndex = dialog.infinitives.indexOf(testedWord);
          if (foundIndex != -1) {
            infinitive = dialog.infinitives.get(foundIndex) + "";
          } else {
            foundIndex = dialog.pastTenses.indexOf(testedWord);
            if (foundIndex != -1) {
              infinitive = dialog.infinitives.get(foundIndex) + "";
            } else {
              foundIndex = dialog.pastParticiples.indexOf(testedWord);
              if (foundIndex != -1) {
                infinitive = dialog.infinitives.get(foundIndex) + "";
              }
            }
          }

          if (foundIndex != -1) {
            // For a dictionary whose getLanguage() is "hu", the built-in row itself becomes a
            // result, for example "go, went, gone" with its stored Hungarian meaning, and that
            // joined text is also recorded as a known form.
            if ("hu".equals(d.getLanguage())) {
              String v = dialog.infinitives.get(foundIndex) + ", " +
                  dialog.pastTenses.get(foundIndex) + ", " +
                  dialog.pastParticiples.get(foundIndex);
              String k = dialog.meanings.get(foundIndex) + "";
              results.add(v);
              values.add(k);
              knownWords.add(v);
            }

            MyVector words3 = new MyVector();
            MyVector values3 = new MyVector();
            // The infinitive joins knownWords only if the dictionary has an exact entry for it.
            // Its rows go through addResults, which skips pairs already listed.
            boolean isFound = MyTranslateDialog.findEntries(d, infinitive, words3, values3, false);
            if (isFound) {
              knownWords.add(infinitive);
              dialog.addResults(words3, values3, results, values);
            }
            if ("en".equals(language)) {
              MyTranslateDialog.findEntries(d, "to " + infinitive, results, values,
                  addSemiResults);
              knownWords.add("to " + infinitive);
            }
          }
        }

        // Runs only for English, since other languages have no suffixes. Each suffix that ends the
        // word is cut off and the stem is probed in several spellings.
        for (int index = 0; index < suffixes.size(); index++) {
          // For this word in English the whole suffix loop is skipped.
          if ("en".equals(language) &&
              "JESUS".equalsIgnoreCase(word)) {
            break;
          }

          String suffix = (String) suffixes.get(index);
          String word2 = word;
          // The comparison ignores case, so "Walked" with the suffix "ed" leaves the stem "Walk".
          if (word2.toUpperCase().endsWith(suffix.toUpperCase())) {
            word2 = word2.substring(0, word2.length() - suffix.length());

            // Stems of two characters or fewer are not probed. For example, "red" minus "ed"
            // leaves "r" and is skipped.
            if (word2.length() > 2) {
              boolean addSemiResults1 = true;
              if (word2.length() < 3) {
                addSemiResults1 = false;
              }
              MyVector words4 = new MyVector();
              MyVector values4 = new MyVector();

              // This pattern repeats for every variant below. An exact-only probe decides whether
              // the form exists, and only then is it queried again with neighbours, added to
              // knownWords and appended through addResults, which drops pairs already present.
              boolean isFound = MyTranslateDialog.findEntries(d, word2, words4, values4, false);
              if (isFound) {
                MyTranslateDialog.findEntries(d, word2, words4, values4,
                      addSemiResults1);
                knownWords.add(word2);

                dialog.addResults(words4, values4, results, values);
              }

              // These are English stem repairs. For example, "making" minus "ing" gives "mak", and
              // the probes that add "e" reach "make" and "to make".
              if ("en".equals(language)) {
                MyVector words5 = new MyVector();
                MyVector values5 = new MyVector();
                isFound = MyTranslateDialog.findEntries(d, "to " + word2, words5, values5, false);
                if (isFound) {
                  MyTranslateDialog.findEntries(d, "to " + word2, words5, values5,
                        addSemiResults1);
                  knownWords.add("to " + word2);

                  dialog.addResults(words5, values5, results, values);
                }

                MyVector words6 = new MyVector();
                MyVector values6 = new MyVector();
                isFound = MyTranslateDialog.findEntries(d, word2 + "e", words6, values6, false);
                if (isFound) {
                  MyTranslateDialog.findEntries(d, word2 + "e", words6, values6,
                        addSemiResults1);
                  knownWords.add(word2 + "e");

                  dialog.addResults(words6, values6, results, values);
                }

                MyVector words7 = new MyVector();
                MyVector values7 = new MyVector();
                isFound = MyTranslateDialog.findEntries(d, "to " + word2 + "e", words7, values7, false);
                if (isFound) {
                  MyTranslateDialog.findEntries(d, "to " + word2 + "e", words7, values7,
                        addSemiResults1);
                  knownWords.add("to " + word2 + "e");

                  dialog.addResults(words7, values7, results, values);
                }

                word2 = word.substring(0,
                    word.length() - suffix.length());
                // A stem ending in "i" is retried with "y". For example, "happiness" minus "ness"
                // gives "happi", which is probed as "happy" and "to happy".
                if (word2.endsWith("i")) {
                  word2 = word2.substring(0,
                      word2.length() - 1) + "y";
                  MyVector words8 = new MyVector();
                  MyVector values8 = new MyVector();
                  isFound = MyTranslateDialog.findEntries(d, word2, words8, values8, false);
                  if (isFound) {
                    MyTranslateDialog.findEntries(d, word2, words8, values8,
                          addSemiResults1);
                    knownWords.add(word2);

                    dialog.addResults(words8, values8,
                        results, values);
                  }
                  MyVector words9 = new MyVector();
                  MyVector values9 = new MyVector();
                  isFound = MyTranslateDialog.findEntries(d, "to " + word2, words9, values9, false);
                  if (isFound) {
                    MyTranslateDialog.findEntries(d, "to " + word2, words9, values9,
                          addSemiResults1);
                    knownWords.add("to " + word2);

                    dialog.addResults(words9, values9,
                        results, values);
                  }
                }

                word2 = word.substring(0,
                    word.length() - suffix.length());
                // A doubled final letter is undone. For example, "running" minus "ing" gives
                // "runn", which is probed as "run", "to run", "rune" and "to rune".
                if ( (word2.length() > 2) &&
                    (word2.charAt(word2.length() - 2) ==
                     word2.charAt(word2.length() - 1))) {
                  word2 = word2.substring(0, word2.length() - 1);
                  MyVector words10 = new MyVector();
                  MyVector values10 = new MyVector();
                  isFound = MyTranslateDialog.findEntries(d, word2, words10, values10, false);
                  if (isFound) {
                    MyTranslateDialog.findEntries(d, word2, words10, values10,
                          addSemiResults1);
                    knownWords.add(word2);

                    dialog.addResults(words10, values10,
                        results, values);
                  }
                  MyVector words11 = new MyVector();
                  MyVector values11 = new MyVector();
                  isFound = MyTranslateDialog.findEntries(d, "to " + word2, words11, values11, false);
                  if (isFound) {
                    MyTranslateDialog.findEntries(d, "to " + word2, words11, values11,
                          addSemiResults1);
                    knownWords.add("to " + word2);

                    dialog.addResults(words11, values11,
                        results, values);
                  }

                  MyVector words12 = new MyVector();
                  MyVector values12 = new MyVector();
                  isFound = MyTranslateDialog.findEntries(d, word2 + "e", words12, values12, false);
                  if (isFound) {
                    MyTranslateDialog.findEntries(d, word2 + "e", words12, values12,
                          addSemiResults1);
                    knownWords.add(word2 + "e");

                    dialog.addResults(words12, values12, results, values);
                  }

                  MyVector words13 = new MyVector();
                  MyVector values13 = new MyVector();
                  isFound = MyTranslateDialog.findEntries(d, "to " + word2 + "e", words13, values13, false);
                  if (isFound) {
                    MyTranslateDialog.findEntries(d, "to " + word2 + "e", words13, values13,
                          addSemiResults1);
                    knownWords.add("to " + word2 + "e");

                    dialog.addResults(words13, values13, results, values);
                  }
                }
              }
            }
          }
        }

        // without a suffix list, try shortened forms of the word
        if ( (suffixes.size() == 0) && ("en".equals(language) == false)) {
          // Applies only to languages other than English and drops 1 to 7 trailing characters.
          // Trimming stops once 2 or fewer characters would remain and, from the fifth character
          // on, once 4 or fewer would remain. For the 10-letter "asztalokon" this probes
          // "asztaloko" down to "aszta" at i = 5, and i = 6 stops at 4 letters.
          for (int i = 1; i <= 7; i++) {
            if (word.length() - i <= 2) {
              break;
            }
            if (i >= 5 && word.length() - i <= 4) {
              break;
            }
            String word2 = word.substring(0, word.length() - i);

            boolean addSemiResults1 = true;
            if (word2.length() < 3) {
              addSemiResults1 = false;
            }

            MyVector words4 = new MyVector();
            MyVector values4 = new MyVector();
            if (MyTranslateDialog.findEntries(d, word2, words4, values4, false)) {
              MyTranslateDialog.findEntries(d, word2, words4, values4,
                    addSemiResults1);
              knownWords.add(word2);

              dialog.addResults(words4, values4, results, values);
            }
          }
        }

        // The size is taken once, so phrases added during this loop are not themselves extended
        // again with secondWord or thirdWord.
        int knownWordSizeA = knownWords.size();

        // Each known form is probed with secondWord, then with thirdWord, then with both. Hits go
        // through mergeResults with toEnd false, which inserts pairs one at a time at index 0, so
        // phrase hits land before all single-word rows and later hits come before earlier ones.
        // When both extra words are empty, the probes are the form followed by one or two spaces.
        for (int i = 0; i < knownWordSizeA; i++) {
          String wordA = knownWords.get(i) + "";

          String word2 = wordA + " " + secondWord;

          MyVector words4 = new MyVector();
          MyVector values4 = new MyVector();
          boolean isFound = MyTranslateDialog.findEntries(d, word2,
              words4,
              values4, false);

          if (isFound) {
            // Uses the outer addSemiResults, so no neighbouring rows are added when the searched
            // word is shorter than 3 characters.
            MyTranslateDialog.findEntries(d, word2, words4, values4,
                  addSemiResults);
            knownWords.add(word2);

            MyTranslateDialog.mergeResults(words4, values4,
                results, values, false);
          }

          word2 = wordA + " " + thirdWord;

          words4 = new MyVector();
          values4 = new MyVector();
          isFound = MyTranslateDialog.
              findEntries(d, word2, words4, values4, false);

          if (isFound) {
            MyTranslateDialog.findEntries(d, word2, words4, values4,
                  addSemiResults);
            knownWords.add(word2);

            MyTranslateDialog.mergeResults(words4, values4,
                results, values, false);
          }

          word2 = wordA + " " + secondWord + " " + thirdWord;

          words4 = new MyVector();
          values4 = new MyVector();
          isFound = MyTranslateDialog.
              findEntries(d, word2, words4, values4, false);

          if (isFound) {
            MyTranslateDialog.findEntries(d, word2, words4, values4,
                  addSemiResults);
            knownWords.add(word2);

            MyTranslateDialog.mergeResults(words4, values4,
                results, values, false);
          }
        }

        // The bound is re-read on every pass, so shortened stems added inside this loop are later
        // prefix-stripped as well. Within one known form, every matching prefix is tried, not only
        // the first.
        for (int index = 0; index < knownWords.size(); index++) {
          String knownWord = (String) knownWords.get(index);
          for (int i = 0; i < prefixes.size(); i++) {
            // For this word in English no prefixes are tried.
            if ("en".equals(language) &&
                "Jesus".equalsIgnoreCase(knownWord)) {
              break;
            }

            String prefix = (String) prefixes.get(i);
            // The match ignores case, and the remainder must keep more than 2 characters. So
            // "unhappy" gives "happy", "felmegy" gives "megy", and "undo" is left alone.
            if (knownWord.toUpperCase().startsWith(prefix.toUpperCase())) {
              String q = knownWord.substring(prefix.length(), knownWord.length());

              if (q.length() > 2) {

                boolean addSemiResults1 = true;
                if (q.length() < 3) {
                  addSemiResults1 = false;
                }

                MyVector words4 = new MyVector();
                MyVector values4 = new MyVector();
                // Unlike the earlier steps, English remainders found here are only shown and are
                // not added to knownWords; only the shortened stems below join it.
                boolean isFound =
                    MyTranslateDialog.findEntries(d, q, words4, values4, false);

                if (isFound) {
                  MyTranslateDialog.findEntries(d, q, words4, values4,
                        addSemiResults1);

                  dialog.addResults(words4, values4,
                      results, values);
                }

                // Applies to the remainder after the prefix the same four English variants, "i" to
                // "y" repair and doubled-letter repair as the suffix loop.
                if ("en".equals(language)) {
                  MyVector words5 = new MyVector();
                  MyVector values5 = new MyVector();
                  isFound = MyTranslateDialog.
                      findEntries(d, "to " + q, words5, values5,
                      false);

                  if (isFound) {
                    MyTranslateDialog.findEntries(d, "to " + q, words5, values5,
                          addSemiResults1);
                    dialog.addResults(words5, values5,
                        results, values);
                  }

                  MyVector words6 = new MyVector();
                  MyVector values6 = new MyVector();
                  isFound = MyTranslateDialog.
                      findEntries(d, q + "e", words6, values6, false);

                  if (isFound) {
                    MyTranslateDialog.findEntries(d, q + "e", words6, values6,
                          addSemiResults1);
                    dialog.addResults(words6, values6,
                        results, values);
                  }

                  MyVector words7 = new MyVector();
                  MyVector values7 = new MyVector();
                  isFound = MyTranslateDialog.
                      findEntries(d, "to " + q + "e", words7, values7,
                      false);

                  if (isFound) {
                    MyTranslateDialog.findEntries(d, "to " + q + "e", words7, values7,
                          addSemiResults1);
                    dialog.addResults(words7, values7,
                        results, values);
                  }

                  q = knownWord.substring(prefix.length(), knownWord.length());
                  if (q.endsWith("i")) {
                    q = q.substring(0, q.length() - 1) + "y";
                    MyVector words8 = new MyVector();
                    MyVector values8 = new MyVector();
                    isFound = MyTranslateDialog.
                        findEntries(d, q, words8, values8,
                        false);

                    if (isFound) {
                      MyTranslateDialog.findEntries(d, q, words8, values8,
                            addSemiResults1);
                      dialog.addResults(words8, values8,
                          results, values);
                    }

                    MyVector words9 = new MyVector();
                    MyVector values9 = new MyVector();
                    isFound = MyTranslateDialog.
                        findEntries(d, "to " + q, words9, values9,
                        false);

                    if (isFound) {
                      MyTranslateDialog.findEntries(d, "to " + q, words9, values9,
                            addSemiResults1);
                      dialog.addResults(words9, values9,
                          results, values);
                    }
                  }

                  q = knownWord.substring(prefix.length(), knownWord.length());
                  if ( (q.length() > 2) &&
                      (q.charAt(q.length() - 2) == q.charAt(q.length() - 1))) {
                    q = q.substring(0, q.length() - 1);
                    MyVector words10 = new MyVector();
                    MyVector values10 = new MyVector();
                    isFound = MyTranslateDialog.
                        findEntries(d, q, words10, values10,
                        false);

                    if (isFound) {
                      MyTranslateDialog.findEntries(d, q, words10, values10,
                            addSemiResults1);
                      dialog.addResults(words10, values10,
                          results, values);
                    }

                    MyVector words11 = new MyVector();
                    MyVector values11 = new MyVector();
                    isFound = MyTranslateDialog.
                        findEntries(d, "to " + q, words11, values11,
                        false);

                    if (isFound) {
                      MyTranslateDialog.findEntries(d, "to " + q, words11, values11,
                            addSemiResults1);
                      dialog.addResults(words11,
                          values11, results, values);
                    }

                    MyVector words12 = new MyVector();
                    MyVector values12 = new MyVector();
                    isFound = MyTranslateDialog.
                        findEntries(d, q + "e", words12, values12,
                        false);

                    if (isFound) {
                      MyTranslateDialog.findEntries(d, q + "e", words12, values12,
                            addSemiResults1);
                      dialog.addResults(words12,
                          values12, results, values);
                    }

                    MyVector words13 = new MyVector();
                    MyVector values13 = new MyVector();
                    isFound = MyTranslateDialog.
                        findEntries(d, "to " + q + "e", words13, values13,
                        false);

                    if (isFound) {
                      MyTranslateDialog.findEntries(d, "to " + q + "e", words13, values13,
                            addSemiResults1);
                      dialog.addResults(words13,
                          values13, results, values);
                    }
                  }
                }

                // Here q still holds the remainder after the prefix, because q is reassigned only
                // in the English block. The remainder loses 1 to 4 trailing characters while more
                // than 2 stay. For example, "felmegyek" leaves "megyek", which is probed as
                // "megye", "megy" and "meg".
                if ("en".equals(language) == false) {
                  for (int ind1 = 1; ind1 <= 4; ind1++) {
                    if (q.length() - ind1 <= 2) {
                      break;
                    }
                    if (ind1 >= 5 && knownWord.length() - ind1 <= 4) {
                      break;
                    }
                    String q1 = q.substring(0, q.length() - ind1);

                    addSemiResults1 = true;
                    if (q1.length() < 3) {
                      addSemiResults1 = false;
                    }

                    MyVector words4a = new MyVector();
                    MyVector values4a = new MyVector();
                    isFound = MyTranslateDialog.
                        findEntries(d, q1, words4a, values4a,
                        false);
                    if (isFound) {
                      MyTranslateDialog.findEntries(d, q1, words4a, values4a,
                            addSemiResults1);
                      // Matches join knownWords, so the outer loop reaches them later and strips
                      // prefixes from them too.
                      knownWords.add(q1);
                      dialog.addResults(words4a, values4a,
                          results, values);
                    }

                  }
                }
              }
            }
          }
        }

        // This is the fallback when nothing matched: the list restarts with the word itself and
        // the meaning "?", and knownWords is emptied.
        if (results.size() == 0) {
          knownWords.clear();
          results.add(word);
          values.add("?");
          // Up to 4 trailing characters are dropped, keeping more than 2. Each shortened form is
          // queried directly with neighbouring rows, with no exact-match check, so near matches
          // count here. The loop ends as soon as anything beyond the placeholder row has been
          // added.
          for (int i = 1; i <= 4; i++) {
            if (word.length() - i <= 2) {
              break;
            }
            if ("en".equals(language) &&
                "Jesus".equalsIgnoreCase(word)) {
              break;
            }
            String word2 = word.substring(0, word.length() - i);

            boolean addSemiResults1 = true;
            if (word2.length() < 3) {
              addSemiResults1 = false;
            }

            MyVector words5 = new MyVector();
            MyVector values5 = new MyVector();
            MyTranslateDialog.findEntries(d, word2, words5, values5,
                addSemiResults1);

            dialog.addResults(words5, values5, results, values);

            if (results.size() > 1) {
              break;
            }
          }
        }
      }

      // Passes the two result vectors and the known forms to MyTranslateDialog$3 through
      // MyUtil.runLater.
      MyUtil.runLater(new MyTranslateDialog$3(dialog, results, values, knownWords));

    } catch (Throwable t) {
      // Any failure during the search is reported through MyUtil.handleException instead of ending
      // the thread with an uncaught exception.
      MyUtil.handleException(t);
    } finally {
      // Cleared even after a failure, because the Look up handler treats a non-null searchThread
      // as a running search and asks the user before starting another.
      this.dialog.searchThread = null;
    }
  }

}
